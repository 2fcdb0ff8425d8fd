package random.items.generator;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.c.c_2;
import b.b.c.j;
import b.m.a.k;

import c.b.b.b.b.k.e;
import c.b.b.b.e.a.an2;
import c.b.b.b.e.a.jk2;
import c.b.b.b.e.a.l0;
import c.b.b.b.e.a.ra;
import c.b.b.b.e.a.xm2;
import c.b.b.b.e.a.y;
import c.b.b.b.e.a.ya;
import c.b.b.b.e.a.zm2;

import com.google.android.material.navigation.NavigationView;

import random.items.generator.ui.NumbersFragment;

import java.util.ArrayList;

/**
 * Hosts the navigation drawer and the fragment container, and sets up the mobile ads SDK once.
 */
public class MainActivity extends j implements NavigationView.a_2 {
    
    public DrawerLayout drawerLayout;

    @Override
    public void onBackPressed()
    {
        // Back closes an open drawer first and only then falls through to the default behaviour.
        if(drawerLayout.n(Gravity.START))
        {
			drawerLayout.b(Gravity.START);
        }
        else super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        q().y(toolbar);
        
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        
        c_2 toggle = new c_2(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // register the toggle as a drawer listener
        if (drawerLayout.u == null) {
            // The listener list is created on first use.
            drawerLayout.u = new ArrayList<>();
        }
        drawerLayout.u.add(toggle);
        // sync the toggle indicator with the drawer state
        toggle.e(toggle.b.n(8388611) ? 1.0F : 0.0F);
        // 8388611 is Gravity.START; the description resource is picked from whether the drawer is
        // open.
        int res = toggle.b.n(8388611) ? toggle.e : toggle.d;
        // The warning is logged at most once, since the flag is set right after.
        if (!toggle.f && !toggle.a.b()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.a(toggle.c, res);

        // The first fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, so adding it again would stack a duplicate.
        if (savedInstanceState == null)
        {
            k supportFragmentManager = (k) m();
            b.m.a.a_2 fragmentTransaction = new b.m.a.a_2(supportFragmentManager);
            fragmentTransaction.c(R.id.fragment_container, new NumbersFragment());
            fragmentTransaction.e();

            navigationView.setCheckedItem(R.id.nav_numbers);
        }

        // initialize the Mobile Ads SDK
		final xm2 mobileAdsInstance = xm2.c();
		final Context context = this;
		final String appId = getString(R.string.admob_app_id);
		// Holding the lock makes the check and set of the flags atomic, so initialisation runs
		// once per process; the return also ends onCreate, so code placed after this block would
		// be skipped on later calls.
		synchronized (mobileAdsInstance.b)
		{
			if (mobileAdsInstance.d || mobileAdsInstance.e_3)
			{
				return;
			}
			// Set before the work starts, so even a failed attempt is not repeated.
			mobileAdsInstance.d = true;

			try
			{
				if (ra.b == null)
				{
					ra.b = new ra();
				}
				ra.b.a(context, appId);

				mobileAdsInstance.b(context);
				mobileAdsInstance.c_4.P4(new ya());
				mobileAdsInstance.c_4.B0();
				mobileAdsInstance.c_4.C6(appId, new c.b.b.b.c.b_2<>(new zm2(mobileAdsInstance, context)));
				l0.a(context);
				y<Boolean> ytBool = l0.R2;
				if(jk2.j.f.a(ytBool) == false && !mobileAdsInstance.a().endsWith("0"))
				{
					e.q1("Google Mobile Ads SDK initialization functionality unavailable for this session. " +
							"Ad requests can be made at any time.");
					mobileAdsInstance.h = new an2(mobileAdsInstance);
				}
			}
			catch (RemoteException remoteException)
			{
				// Failure is only logged; d stays true, so no retry happens in this process.
				e.g1("MobileAdsSettingManager initialization failed", remoteException);
			}
		}
    }
    
    public void setActionBarTitle(String title)
    {
        // Called by fragments from onResume; nothing happens when there is no action bar.
        b.b.c.a_2 actionBar = r();
        if(actionBar != null) actionBar.q(title);
    }
}
