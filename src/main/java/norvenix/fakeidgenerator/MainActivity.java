/*
 * Home screen that lists the four card types through List_adapter and opens the matching entry
 * screen when a row is tapped. A preloaded interstitial ad is shown after each tap and on back
 * press, but only once it has loaded. The banner ad in the layout is loaded with the same request.
 */
package norvenix.fakeidgenerator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends Activity {
    ListView id_list;
    /**
     * idNames and id_number are parallel arrays: index i in one pairs with index i in the other.
     * The position checks in the click listener assume this order.
     */
    String idNames[] = { "Adhar Card", "Employee Batch", "Credit Card","School ID Card" };
    String id_number[] = { "01", "02", "03", "04" };
    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> numbers = new ArrayList<>();
    private InterstitialAd iad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        iad.loadAd(adRequest);
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);
     // Runs in onCreate of a new instance whose lists start empty, so each card type is added
     // exactly once, with its number at the same index.
     for(int i=0;i<idNames.length;i++){
    	 names.add(idNames[i]);
    	 numbers.add(id_number[i]);
    	 
     }
     id_list=(ListView)findViewById(R.id.id_list);
     List_adapter adapter = new List_adapter(this, names, numbers);
     id_list.setAdapter(adapter);
     id_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view,
                 int position, long id) {
        // Positions map by index to idNames: 0 Adhar, 1 Employee, 2 Credit, 3 School. Reordering
        // the array needs the same change here. Any other position starts nothing but still
        // reaches the ad check.
        if (position == 0) {
        	Intent i = new Intent(MainActivity.this, AdharActivity.class);
              startActivity(i);
        }
        if (position == 1) {
        	Intent i = new Intent(MainActivity.this, EmployeeBatchActivity.class);
              startActivity(i);
        }
        if (position == 2) {
        	Intent i = new Intent(MainActivity.this, CreditCardActivity.class);
              startActivity(i);
        }
        if (position == 3) {
        	Intent i = new Intent(MainActivity.this, SchoolIDActivity.class);
              startActivity(i);
        }
          // Checked after startActivity, so the ad appears over the newly opened screen.
          if (iad.isLoaded()) {
        	iad.show();
          }
         }
     });
   
    }
    
    @Override
    public void onBackPressed() {
        // Sends the user to the launcher home screen without calling super, so this activity is
        // not finished and stays in the task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        if (iad.isLoaded()) {
            iad.show();
        }

    }
    
}
