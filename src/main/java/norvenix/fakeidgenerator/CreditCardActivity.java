/*
 * Collects credit card details from five text fields and checks them in a fixed order. Once all
 * are non-blank, it passes them in a Bundle to Credit_Final. An interstitial ad is requested in
 * onCreate and shown only if it has finished loading, either after Credit_Final is started or on
 * back press, which returns to MainActivity.
 */
package norvenix.fakeidgenerator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class CreditCardActivity extends Activity {
    Button generateButton;
    private EditText nameEditText, exDateEditText, cardNumberEditText,
            NobEditText, fromDateEditText;
    /**
     * Loaded once in onCreate. isLoaded() is checked before every show, so a slow or failed load
     * simply means no ad appears.
     */
    private InterstitialAd iad;

    @Override
    public void onBackPressed() {
        // The default super.onBackPressed finishes this activity; the explicit start then places a
        // fresh MainActivity on top.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        if (iad.isLoaded()) {
            iad.show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditcard_layout);
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        iad.loadAd(adRequest);
        nameEditText = (EditText) findViewById(R.id.nameEditText);
        exDateEditText = (EditText) findViewById(R.id.exDateEditText);
        cardNumberEditText = (EditText) findViewById(R.id.cardNumberEditText);
        NobEditText = (EditText) findViewById(R.id.NobEditText);
        fromDateEditText = (EditText) findViewById(R.id.fromDateEditText);
        generateButton = (Button) findViewById(R.id.generateButton);
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Swaps in the pressed drawable and restores the normal one 10 ms later, giving a
                // brief press flash whatever the validation outcome.
                generateButton.setBackgroundResource(R.drawable.generate_presed);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        generateButton
                                .setBackgroundResource(R.drawable.generate_normal);
                    }
                }, 10);

                // Fields are checked in the order name, bank, number, expiry, from date, and only
                // the first blank one is reported. trim() makes whitespace-only input count as
                // blank, so "   " fails but " Ann " passes and is sent untrimmed.
                if (nameEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(CreditCardActivity.this,
                            "Name is Required!", Toast.LENGTH_SHORT).show();

                } else if (NobEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(CreditCardActivity.this,
                            "Name of Bank is Required!", Toast.LENGTH_SHORT)
                            .show();

                } else if (cardNumberEditText.getText().toString().trim()
                        .equals("")) {
                    Toast.makeText(CreditCardActivity.this,
                            "Number is Required!", Toast.LENGTH_SHORT).show();

                } else if (exDateEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(CreditCardActivity.this, "Date is Required!",
                            Toast.LENGTH_SHORT).show();

                } else if (fromDateEditText.getText().toString().trim()
                        .equals("")) {
                    // Uses the same message text as the expiry date check above.
                    Toast.makeText(CreditCardActivity.this, "Date is Required!",
                            Toast.LENGTH_SHORT).show();

                } else {
                    // The keys must match what Credit_Final reads: Name, Nob, Number, ExDate and
                    // FromDate. Values are sent exactly as typed.
                    Bundle bundle = new Bundle();
                    bundle.putString("Name", nameEditText.getText().toString());
                    bundle.putString("Nob", NobEditText.getText().toString());
                    bundle.putString("Number", cardNumberEditText.getText()
                            .toString());
                    bundle.putString("ExDate", exDateEditText.getText()
                            .toString());
                    bundle.putString("FromDate", fromDateEditText.getText()
                            .toString());
                    Intent intent = new Intent(CreditCardActivity.this,
                            Credit_Final.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    if (iad.isLoaded()) {
                        iad.show();
                    }
                }

            }
        });

    }
}
