package de.lorvovo.flightplan;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.lorvovo.flightplan.model.TripadvisorItem;

import java.util.ArrayList;
import java.util.List;

public class TripadvisorActivity extends Activity implements ActionBar.TabListener,LoaderManager.LoaderCallbacks<List<TripadvisorItem>>,View.OnClickListener {
	/**
	 * Null until the load finishes. onTabSelected shows an empty table while it is null.
	 */
	private List<TripadvisorItem> items;
	private String location;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(false);
        setContentView(R.layout.activity_tripadvisor);
        location=getIntent().getStringExtra("location");
       	// The load starts before the tabs exist. Any tab selected before it finishes shows an
       	// empty table, because items is still null.
       	getLoaderManager().initLoader(0,null,this).forceLoad();
        findViewById(R.id.Copyright).setOnClickListener(this);
        ActionBar.Tab tab = actionBar.newTab();
        tab.setText(getString(R.string.tab_attractions));
        tab.setTabListener(this);
        actionBar.addTab(tab);
        
        tab = actionBar.newTab();
        tab.setText(getString(R.string.tab_hotels));
        tab.setTabListener(this);
        actionBar.addTab(tab);
       
        tab = actionBar.newTab();
        tab.setText(getString(R.string.tab_restaurants));
        tab.setTabListener(this);
        actionBar.addTab(tab);
        
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext())==ConnectionResult.SUCCESS) {
        	Tracker t = ((FlightPlanTracker)getApplication()).getTracker();
    		t.a("TripAdvisor");
    		t.send(new HitBuilders.AppViewBuilder().build());
        }
    	
    }
    
    @Override
	 public Loader<List<TripadvisorItem>> onCreateLoader(int id, Bundle args) {
		return new TripadvisorLoader(this,location);
    }

    @Override
	 public void onLoadFinished(Loader<List<TripadvisorItem>> loader, List<TripadvisorItem> data) {
        onItemsLoaded(loader,data);
    }
    
    /**
     * Keeps the full list so tab switches can filter locally without reloading. The view shows
     * the category of the tab selected when the load finishes.
     */
    public void onItemsLoaded(Loader<List<TripadvisorItem>> loader, List<TripadvisorItem> data) {
        items=new ArrayList<TripadvisorItem>();
        items.addAll(data);
        onTabSelected(getActionBar().getSelectedTab(), null);
    }
    
    /**
     * Rebuilds the table from scratch. removeAllViews runs first, so switching tabs replaces the
     * rows instead of adding to them. Only the name row carries the item tag and click listener,
     * so the description row does not react to taps. Both texts are fixed at 600 pixels wide.
     */
    private void showItems(List<TripadvisorItem> data) {
        TableLayout tableLayout=(TableLayout) findViewById(R.id.Triptable);
        tableLayout.removeAllViews();
        for (TripadvisorItem item:data) {
            TableRow row= new TableRow(this);
            row.setTag(item);
            row.setOnClickListener(this);
            TableRow.LayoutParams rowParams=new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(rowParams);
            TextView text=new TextView(this);
            text.setWidth(600);
            text.setText(item.getName());
            text.setTextSize(15);

            row.addView(text);
            tableLayout.addView(row);
            row= new TableRow(this);
            row.setLayoutParams(rowParams);

            text=new TextView(this);
            text.setWidth(600);
            text.setText(item.getDescription());
            text.setTextSize(10);
            row.addView(text);
            tableLayout.addView(row);
        }

    }

    @Override
	public void onLoaderReset(Loader<List<TripadvisorItem>> loader) {
    }

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
    	// Turns the tab label into a category key by comparing it with the same string resources
    	// used to create the tabs. A label that matches none leaves the key empty.
    	String category="";
    	if (tab.getText().equals(getString(R.string.tab_attractions)))
    		category="attractions";
    	if (tab.getText().equals(getString(R.string.tab_hotels)))
    		category="hotel";
    	if (tab.getText().equals(getString(R.string.tab_restaurants)))
    		category="restaurant";
        List<TripadvisorItem> data=new ArrayList<TripadvisorItem>();
        if (items!=null) {
            for (TripadvisorItem item:items) {
            	// The match ignores case, so an item with category "Hotel" appears under the
            	// hotels tab. Items with any other category never appear.
            	if (item.getCategory().equalsIgnoreCase(category))
            		data.add(item);
            }
        }
        showItems(data);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.Copyright) {
            Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
            intent.putExtra("url","http://www.tripadvisor.com/pages/terms.html");
            startActivity(intent); 
		}
		 
		TripadvisorItem item= (TripadvisorItem) v.getTag();
		if (item!=null) {
            Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
            intent.putExtra("url",item.getUrl());
            startActivity(intent);
		}
	}

}
