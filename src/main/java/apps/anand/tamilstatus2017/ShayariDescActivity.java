/*
 * Shows one entry at a time from one of fourteen string-array resources, chosen by the "ID" extra
 * and starting at the "Index" extra. The previous and next buttons change the shared index field
 * and call display, which clamps the index into range, renders the entry as HTML under a numbered
 * header, and on every eighth entry shows and reloads an interstitial ad. A font-size step from 0
 * to 10 is kept in the "fontsize" preferences. fontSize(int) maps that step to a text size and
 * stores it, and the dialog in fontSize() drives it from a seek bar. The copy, share, rate and
 * more-apps actions read the displayed text or the package name captured in onCreate, so onCreate
 * must set tv, sv1, edit and PACKAGE_NAME before any of them run.
 */
package apps.anand.tamilstatus2017;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

public class ShayariDescActivity extends Activity {
    /**
     * Key that picks which string array display reads, such as "btn1" to "btn14". It stays null
     * until onCreate copies it from the extras.
     */
    String mainid = null;
    /**
     * Zero-based position in the chosen array. The buttons can push it one step past either end,
     * and display pulls it back into range.
     */
    int index = 0;
    ImageView imgNext, imgPrev, imgShare, imgCopy;
    TextView tv, tv2;
    ScrollView sv1;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    SeekBar sb;
    Intent i;
    /**
     * fSize is the font step (0 to 10), not a text size. It is shared by the seek bar listener and
     * the OK button.
     */
    int fSize, id;
    /**
     * Static, and set in onCreate. Both share texts and the rateUs market link append it.
     */
    public static String PACKAGE_NAME;

    /**
     * Built when the field is initialised with this activity as context. display reuses it for
     * every ad it shows.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayari_desc);
        PACKAGE_NAME = getApplicationContext().getPackageName();
        // The launching intent is expected to carry "ID" and "Index". Bundle.getInt returns 0 for
        // a missing "Index", so the first entry is shown.
        Bundle extras = getIntent().getExtras();
        mainid = extras.getString("ID");
        index = extras.getInt("Index");

        tv2 = findViewById(R.id.textView1);
        // ORs the underline flag into the existing paint flags, so flags already set on the header
        // view are kept.
        tv2.setPaintFlags(tv2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        imgShare = findViewById(R.id.imgshare);
        imgPrev = findViewById(R.id.imgprev);
        imgNext = findViewById(R.id.imgnext);
        imgCopy = findViewById(R.id.imgCopy);

        imgPrev.setClickable(true);
        imgNext.setClickable(true);
        imgCopy.setClickable(true);

        imgCopy.setOnClickListener(new OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Copies the current text of tv, which holds the HTML-styled entry, to the
                // clipboard under the label "label". A toast then confirms it.
                ClipboardManager clipboard =
                        (ClipboardManager)
                                getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData
                        .newPlainText("label", tv.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(ShayariDescActivity.this,
                        "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        imgPrev.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This can reach -1 from the first entry. display then resets it to 0 and shows
                // the "First Status" toast.
                index--;
                display();
            }
        });
        imgNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This can step one past the last entry. display clamps it back and shows the
                // "Last Status" toast.
                index++;
                display();
            }
        });
        imgShare.setClickable(true);
        imgShare.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickWhatsApp(v);
            }
        });
        sv1 = findViewById(R.id.scrollViewRead);
        tv = findViewById(R.id.txtDetails);
        // Cleared so that nothing stale shows before fontSize and display fill the view.
        tv.setText("");
        // The "size" key holds the step number, not the text size.
        prefs = getSharedPreferences("fontsize", MODE_PRIVATE);
        edit = prefs.edit();
        // Defaults to step 1, which fontSize maps to 20 sp, when nothing is stored yet.
        fSize = prefs.getInt("size", 1);
        // Applied before display so the first entry already appears at the saved size. This call
        // also writes the same step back and commits it.
        fontSize(fSize);
        display();
    }

    /**
     * Shares the displayed entry through the com.whatsapp package. getPackageInfo throws
     * NameNotFoundException when that package is absent. Control then jumps to the catch, so no
     * intent is started and only a toast appears.
     */
    public void onClickWhatsApp(View view) {
        PackageManager pm = getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            // For an entry "X", the shared text is "X", a blank line, "Read More Status From ",
            // and then the store details link ending in this app's package name.
            String text = tv.getText().toString() + "\n\nRead More Status From \nhttps://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
            // Throws NameNotFoundException when WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            // Restricting the intent to that package means the chooser offers only that app.
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(waIntent, "Share with"));

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a dialog built from custom_dialog whose seek bar changes the text size live. Each move
     * calls fontSize(progress), which stores and commits the step at once, so the new size
     * persists even if the dialog is dismissed without pressing OK.
     */
    void fontSize() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialoglayout = layoutInflater.inflate(R.layout.custom_dialog,
                null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Font Size");
        builder.setView(dialoglayout);
        sb = dialoglayout.findViewById(R.id.seekBar1);
        // The bar starts at the current step so it matches the size already on screen.
        sb.setProgress(fSize);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Applied before fSize is updated. fSize is still read afterwards by the OK
                // handler.
                fontSize(progress);
                fSize = progress;
            }
        });
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes the same step that fontSize(progress) already committed. Pressing
                        // OK therefore confirms a size but is not what saves it.
                        edit.putInt("size", fSize).commit();
                        sb.setProgress(fSize);
                    }
                });
        builder.show();
    }

    /**
     * Shares the displayed entry plus the store link through any app that accepts plain text. The
     * subject is a single space rather than being left unset.
     */
    void shareApp() {
        String text = tv.getText().toString() + "\n\nRead More Status From \nhttps://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Opens this app's store page through a market: URI, using the package name captured in
     * onCreate.
     */
    void rateUs() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));
    }

    /**
     * Opens a fixed developer page in the store through an ACTION_VIEW intent.
     */
    void moreApps() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        startActivity(i);
    }

    /**
     * Resets the scroll position first, so each new entry starts at the top rather than at the
     * previous entry's offset.
     */
    void display() {
        sv1.scrollTo(0, 0);
        // Kept so that the ad check at the end can tell a press that the clamps below undo.
        int requested = index;
        // The fourteen branches differ only in the array they read and the header label. A mainid
        // that matches none leaves both views unchanged, but the ad check below still runs.
        if (mainid.equals("btn1")) {
            String[] details = getResources().getStringArray(R.array.btn1);
            // Upper clamp. For example, with 50 entries an index of 50 becomes 49 and shows the
            // "Last Status" toast.
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            // Lower clamp, checked after the upper one. Each array needs at least one entry,
            // because an empty array clamps to -1 above, is reset to 0 here, and details[0] is
            // then read.
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            // The header number is one-based, so index 0 shows as 1.
            tv2.setText("வாழ்த்துகள் நிலையை :" + (index + 1));
            // Html.fromHtml is used so that entries can carry markup such as line breaks or bold
            // text.
            tv.setText(Html.fromHtml(details[index]));
        }
        else if (mainid.equals("btn2")) {
            // Same pattern as the btn1 branch, reading the btn2 array.
            String[] details = getResources().getStringArray(R.array.btn2);
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            tv2.setText("நகைச்சுவை  நிலையை : " + (index + 1));
            tv.setText(Html.fromHtml(details[index]));
        }
        else if (mainid.equals("btn3")) {
            // Same clamp-and-render pattern, reading the btn3 array.
            String[] details = getResources().getStringArray(R.array.btn3);
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            tv2.setText("ஊக்கம் நிலையை : " + (index + 1));
            tv.setText(Html.fromHtml(details[index]));
        }
        else if (mainid.equals("btn4")) {
            String[] details = getResources().getStringArray(R.array.btn4);
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            tv2.setText("நட்பு  நிலையை : " + (index + 1));
            tv.setText(Html.fromHtml(details[index]));
        }
        else if (mainid.equals("btn5")) {
            String[] details = getResources().getStringArray(R.array.btn5);
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            tv2.setText("காதல்  நிலையை : " + (index + 1));
            tv.setText(Html.fromHtml(details[index]));
        }
        else if (mainid.equals("btn6")) {
            String[] details = getResources().getStringArray(R.array.btn6);
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            tv2.setText("உறவுகள்  நிலையை : " + (index + 1));
            tv.setText(Html.fromHtml(details[index]));
        }
        else if (mainid.equals("btn7")) {
            String[] details = getResources().getStringArray(R.array.btn7);
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            tv2.setText("பழமொழி  நிலையை : " + (index + 1));
            tv.setText(Html.fromHtml(details[index]));
        }
        else if (mainid.equals("btn8")) {
            // Same clamp-and-render pattern, reading the btn8 array.
            String[] details = getResources().getStringArray(R.array.btn8);
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            tv2.setText("சிந்தனை  நிலையை : " + (index + 1));
            tv.setText(Html.fromHtml(details[index]));
        }
        else if (mainid.equals("btn9")) {
            String[] details = getResources().getStringArray(R.array.btn9);
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            tv2.setText("தமிழ் எஸ்.ம்.ஸ்  நிலையை : " + (index + 1));
            tv.setText(Html.fromHtml(details[index]));
        }
        else if (mainid.equals("btn10")) {
            String[] details = getResources().getStringArray(R.array.btn10);
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            tv2.setText("மேற்கோள்  நிலையை : " + (index + 1));
            tv.setText(Html.fromHtml(details[index]));
        }
        else if (mainid.equals("btn11")) {
            String[] details = getResources().getStringArray(R.array.btn11);
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            tv2.setText("வருத்தம்  நிலையை : " + (index + 1));
            tv.setText(Html.fromHtml(details[index]));
        }
        else if (mainid.equals("btn12")) {
            String[] details = getResources().getStringArray(R.array.btn12);
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            tv2.setText("ஜோக்ஸ்  நிலையை : " + (index + 1));
            tv.setText(Html.fromHtml(details[index]));
        }
        else if (mainid.equals("btn13")) {
            String[] details = getResources().getStringArray(R.array.btn13);
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            tv2.setText("தமிழ் க்வோட்ஸ்  நிலையை : " + (index + 1));
            tv.setText(Html.fromHtml(details[index]));
        }
        else if (mainid.equals("btn14")) {
            // Last branch, reading btn14. The same clamps and header format apply.
            String[] details = getResources().getStringArray(R.array.btn14);
            if (index > details.length - 1) {
                Toast.makeText(ShayariDescActivity.this, "Last Status",
                        Toast.LENGTH_SHORT).show();
                index = details.length - 1;
            }
            if (index < 0) {
                Toast.makeText(ShayariDescActivity.this, "First Status",
                        Toast.LENGTH_SHORT).show();
                index = 0;
            }
            tv2.setText("மற்றவை  நிலையை : " + (index + 1));
            tv.setText(Html.fromHtml(details[index]));
        }
        // The ad check reads the clamped index, so next on the last entry shows no ad. Index 0 is
        // excluded, so the first entry never triggers an ad.
        if (index % 8 == 0 && index != 0 && index == requested) {
            startAppAd.showAd(); // show the ad
            // Loads the next ad right after showing one, so an ad is ready for the next multiple
            // of eight.
            startAppAd.loadAd();
        }
    }

    /**
     * Maps step n to 15 + 5n sp (step 3 gives 30 sp) and records the step under "size". A step
     * outside 0 to 10 matches no case, so the size and the stored step stay as they were, though
     * commit still runs.
     */
    void fontSize(int step) {
        switch (step) {
            case 0:
                edit.putInt("size", 0);
                tv.setTextSize(15);
                break;
            case 1:
                edit.putInt("size", 1);
                tv.setTextSize(20);
                break;
            case 2:
                edit.putInt("size", 2);
                tv.setTextSize(25);
                break;
            case 3:
                edit.putInt("size", 3);
                tv.setTextSize(30);
                break;
            case 4:
                edit.putInt("size", 4);
                tv.setTextSize(35);
                break;
            case 5:
                edit.putInt("size", 5);
                tv.setTextSize(40);
                break;
            case 6:
                edit.putInt("size", 6);
                tv.setTextSize(45);
                break;
            case 7:
                edit.putInt("size", 7);
                tv.setTextSize(50);
                break;
            case 8:
                edit.putInt("size", 8);
                tv.setTextSize(55);
                break;
            case 9:
                edit.putInt("size", 9);
                tv.setTextSize(60);
                break;
            case 10:
                edit.putInt("size", 10);
                tv.setTextSize(65);
                break;
        }
        // A single commit after the switch persists whichever step was put. commit writes
        // synchronously and returns only after the write.
        edit.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the font-size, share, rate and more-apps items from the "first" menu resource.
        getMenuInflater().inflate(R.menu.first, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Set to true for each item handled here. Any other item falls through to the Activity
        // default, and that result is returned instead.
        boolean sup = false;
        switch (item.getItemId()) {
            case R.id.menuFontSize:
                fontSize();
                sup = true;
                break;
            case R.id.menuShare:
                shareApp();
                sup = true;
                break;
            case R.id.menuRateUs:
                rateUs();
                sup = true;
                break;
            case R.id.menuMoreApps:
                moreApps();
                sup = true;
                break;
            default:
                sup = super.onOptionsItemSelected(item);
                break;
        }
        return sup;
    }
}
