/*
 * Drives ShayariDescActivity through each control it offers: entry display, stepping with clamping
 * at both ends, copy, WhatsApp and generic sharing, the font-size dialog with its stored step, the
 * store links, and the ad that fires on one step. Every test opens a fresh screen with open(),
 * reads the heading and details views, and checks side effects through Robolectric's shadows for
 * toasts, started intents, dialogs, logs and the clipboard.
 */
package apps.anand.tamilstatus2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShayariDescActivityTest {
    /**
     * Both share paths append this suffix to the shown entry, so the shared text is the entry, two
     * line breaks and the store line.
     */
    static final String STORE_LINK =
            "\n\nRead More Status From \nhttps://play.google.com/store/apps/details?id=apps.anand.tamilstatus2017";
    Application app = RuntimeEnvironment.getApplication();

    /** Opens the status screen as the launcher does, with "ID" and "Index" as extras. */
    ShayariDescActivity open(String id, int index) {
        Intent intent = new Intent(app, ShayariDescActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("Index", index);
        return Robolectric.buildActivity(ShayariDescActivity.class, intent).setup().get();
    }

    static String heading(ShayariDescActivity screen) {
        return ((TextView) screen.findViewById(R.id.textView1)).getText().toString();
    }

    static TextView details(ShayariDescActivity screen) {
        return screen.findViewById(R.id.txtDetails);
    }

    /**
     * A chooser intent carries the real send intent in EXTRA_INTENT; the text to share sits on
     * that inner intent.
     */
    static String chosenText(Intent chooser) {
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void showsHeadingAndEntryRenderedFromHtmlInTheDefaultStep() {
        ShayariDescActivity screen = open("btn3", 0);
        assertEquals("ஊக்கம் நிலையை : 1", heading(screen));
        CharSequence text = details(screen).getText();
        assertEquals("இன்று ஒரு சிறிய அடி, நாளை ஒரு பெரிய வெற்றி.", text.toString());
        // Exactly one StyleSpan shows the entry was parsed from HTML markup rather than set as
        // plain text, though toString drops the tags.
        assertEquals(1, ((Spanned) text).getSpans(0, text.length(), StyleSpan.class).length);
        // Step 1 gives 20 here; the font test shows step 3 giving 30.
        assertEquals(20f, details(screen).getTextSize(), 0f);
    }

    @Test
    public void nextAndPrevMoveAndClampAtBothEnds() {
        ShayariDescActivity screen = open("btn2", 0);
        screen.findViewById(R.id.imgprev).performClick();
        // Prev on the first entry only toasts; the heading stays at 1.
        assertEquals("First Status", ShadowToast.getTextOfLatestToast());
        assertEquals("நகைச்சுவை  நிலையை : 1", heading(screen));

        screen.findViewById(R.id.imgnext).performClick();
        assertEquals("நகைச்சுவை  நிலையை : 2", heading(screen));
        // btn2 has two entries, so a second Next is clamped at entry 2.
        screen.findViewById(R.id.imgnext).performClick();
        assertEquals("Last Status", ShadowToast.getTextOfLatestToast());
        assertEquals("நகைச்சுவை  நிலையை : 2", heading(screen));
        assertEquals(app.getResources().getStringArray(R.array.btn2)[1],
                details(screen).getText().toString());

        // An Index beyond the array is clamped on open: 99 lands on the last btn14 entry, shown as
        // 2.
        assertEquals("மற்றவை  நிலையை : 2", heading(open("btn14", 99)));
    }

    @Test
    public void copyPutsTheShownTextOnTheClipboard() {
        ShayariDescActivity screen = open("btn3", 0);
        screen.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard =
                (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(details(screen).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsAppShareToastsWithoutWhatsAppAndOtherwiseTargetsIt() {
        ShayariDescActivity screen = open("btn4", 0);
        screen.findViewById(R.id.imgshare).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        // With no com.whatsapp package the share starts nothing.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering a package named com.whatsapp with the shadow package manager is enough for
        // the screen's install check to pass.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        screen.findViewById(R.id.imgshare).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(details(screen).getText() + STORE_LINK, chosenText(chooser));
    }

    @Test
    public void fontSizeDialogAppliesAndStoresTheStepForANewScreen() {
        ShayariDescActivity screen = open("btn1", 0);
        shadowOf(screen).clickMenuItem(R.id.menuFontSize);
        SeekBar seekBar = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar1);
        // The dialog opens with the seek bar on the current step, 1 by default.
        assertEquals(1, seekBar.getProgress());
        seekBar.setProgress(3);
        assertEquals(30f, details(screen).getTextSize(), 0f);
        // The step, not the pixel size, is what gets stored, in preferences fontsize under key
        // size.
        assertEquals(3, app.getSharedPreferences("fontsize", Context.MODE_PRIVATE).getInt("size", -1));

        // A screen opened afterwards reads the stored step in its own setup.
        assertEquals(30f, details(open("btn6", 0)).getTextSize(), 0f);
    }

    @Test
    public void shareMenuOpensAShareViaChooserOfTheEntryAndStoreLink() {
        ShayariDescActivity screen = open("btn7", 1);
        shadowOf(screen).clickMenuItem(R.id.menuShare);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // Index 1 shows that the share uses the entry on screen, not the first one.
        assertEquals(app.getResources().getStringArray(R.array.btn7)[1] + STORE_LINK,
                chosenText(chooser));
    }

    @Test
    public void rateUsOpensTheStorePageOfThisApp() {
        ShayariDescActivity screen = open("btn8", 0);
        shadowOf(screen).clickMenuItem(R.id.menuRateUs);
        assertEquals("market://details?id=apps.anand.tamilstatus2017",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        ShayariDescActivity screen = open("btn9", 0);
        shadowOf(screen).clickMenuItem(R.id.menuMoreApps);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
                view.getDataString());
    }

    @Test
    public void adIsShownAndLoadedOnTheEighthStepOnly() {
        ShayariDescActivity screen = open("btn3", 0);
        for (int step = 1; step < 8; step++) {
            screen.findViewById(R.id.imgnext).performClick();
        }
        // Seven moves, up to entry 8, ask for no ad yet.
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
        screen.findViewById(R.id.imgnext).performClick();
        assertEquals("ஊக்கம் நிலையை : 9", heading(screen));
        // The eighth move shows an ad and then loads the next one, in that order, as the stub
        // logs.
        assertEquals(2, ShadowLog.getLogsForTag("StartAppAd").size());
        assertEquals("showAd", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
        assertEquals("loadAd", ShadowLog.getLogsForTag("StartAppAd").get(1).msg);
        screen.findViewById(R.id.imgnext).performClick();
        // A further move adds no log lines.
        assertEquals(2, ShadowLog.getLogsForTag("StartAppAd").size());
        // Next on the last of 8 entries stays there and asks for no ad.
        ShayariDescActivity proverbs = open("btn7", 0);
        // Nine taps make seven moves to entry 8 and two clamped taps; the count stays at 2 because
        // ShadowLog keeps the first screen's lines within this test.
        for (int step = 1; step < 10; step++) {
            proverbs.findViewById(R.id.imgnext).performClick();
        }
        assertEquals("பழமொழி  நிலையை : 8", heading(proverbs));
        assertEquals(2, ShadowLog.getLogsForTag("StartAppAd").size());
    }
}
