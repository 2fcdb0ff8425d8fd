/*
 * Hosts the app's screens as fragments in R.id.fragment_container, switched from a navigation
 * drawer. onCreate wires the toolbar, drawer toggle and navigation listener, shows NumbersFragment
 * on first start and starts the Mobile Ads SDK. onNavigationItemSelected swaps in the fragment for
 * the chosen drawer item and closes the drawer. Fragments call setActionBarTitle from their
 * onResume to name the current screen.
 */
package random.items.generator;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import random.items.generator.ui.CoinFragment;
import random.items.generator.ui.ColorFragment;
import random.items.generator.ui.LetterFragment;
import random.items.generator.ui.ListsFragment;
import random.items.generator.ui.NumbersFragment;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    
    public DrawerLayout drawerLayout;

    @Override
    public void onBackPressed()
    {
        // Back first closes an open drawer; only with the drawer shut does it leave the activity.
        if(drawerLayout.isDrawerOpen(Gravity.START))
        {
			drawerLayout.closeDrawer(Gravity.START);
        }
        else super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        
        // The toggle draws the drawer icon in the toolbar and opens or closes the drawer when it
        // is tapped.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // register the toggle as a drawer listener
        drawerLayout.addDrawerListener(toggle);
        // sync the toggle indicator with the drawer state
        toggle.syncState();

        // On recreation the fragment manager restores the shown fragment itself, so adding
        // NumbersFragment again would stack a second one over it.
        if (savedInstanceState == null)
        {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, new NumbersFragment());
            fragmentTransaction.commit();

            // Marks the numbers entry as selected to match the fragment just added.
            navigationView.setCheckedItem(R.id.nav_numbers);
        }

        // initialize the Mobile Ads SDK
		MobileAds.initialize(this, getString(R.string.admob_app_id));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each drawer item replaces the shown screen; the screen sets its own title in onResume.
        int id = item.getItemId();
        Fragment fragment;
        if (id == R.id.nav_letters) fragment = new LetterFragment();
        else if (id == R.id.nav_colors) fragment = new ColorFragment();
        else if (id == R.id.nav_coin) fragment = new CoinFragment();
        else if (id == R.id.nav_lists) fragment = new ListsFragment();
        else fragment = new NumbersFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).commit();
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }
    
    public void setActionBarTitle(String title)
    {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null when no action bar is set, and the title is then
        // skipped.
        if(actionBar != null) actionBar.setTitle(title);
    }
}
