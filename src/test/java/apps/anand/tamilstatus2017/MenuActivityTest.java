/*
 * Checks the whole path from the launcher: the manifest's MAIN/LAUNCHER entry resolves to
 * MenuActivity, the fifth button carries its label, and tapping it starts a status screen on that
 * category's first entry.
 */
package apps.anand.tamilstatus2017;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void launcherOpensTheTappedCategoryOnItsFirstEntry() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        assertEquals(MenuActivity.class.getName(),
                app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        // setup() runs create, start and resume, so the click listeners set in onCreate are in
        // place.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launcher).setup().get();
        TextView button = menu.findViewById(R.id.btn5);
        assertEquals("காதல்", button.getText().toString());

        button.performClick();
        // Under Robolectric the tap only queues the intent; building ShayariDescActivity from it
        // checks that its extras are the ones that screen reads.
        Intent started = shadowOf(menu).getNextStartedActivity();
        ShayariDescActivity screen =
                Robolectric.buildActivity(ShayariDescActivity.class, started).setup().get();
        // Index 0 is shown as 1 in the heading.
        assertEquals("காதல்  நிலையை : 1",
                ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
        assertEquals(app.getResources().getStringArray(R.array.btn5)[0],
                ((TextView) screen.findViewById(R.id.txtDetails)).getText().toString());
    }
}
