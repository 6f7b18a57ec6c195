/*
 * Each category button starts the status screen, naming the category by the button's own resource
 * entry name and starting at index 0; the status screen does the lookup and display.
 */
package apps.anand.tamilstatus2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The launcher: a button for each of the 14 categories. A tap opens the status screen on the
 * first entry of the category whose array has the button's id name.
 */
public class MenuActivity extends Activity implements OnClickListener {
    int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
            R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Every id in buttons must exist in activity_menu, or findViewById returns null and this
        // call throws.
        for (int button : buttons) {
            findViewById(button).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(MenuActivity.this, ShayariDescActivity.class);
        // getResourceEntryName turns R.id.btn5 into "btn5", which the tests show is also the name
        // of that category's string array.
        i.putExtra("ID", getResources().getResourceEntryName(v.getId()));
        i.putExtra("Index", 0);
        startActivity(i);
    }
}
