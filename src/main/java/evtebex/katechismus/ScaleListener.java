/*
 * Pinch handler that resizes one TextView and stores the size under "textScale". Each event starts
 * from the stored value, so consecutive events compound. The context is cast to Activity, so it
 * must be one.
 */
package evtebex.katechismus;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.ScaleGestureDetector;
import android.widget.TextView;
import android.widget.Toast;

public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
  TextView tv;
  Context context;
  float scale, def = 17;
  static float pomer;

  public ScaleListener(TextView tv, Context context) {
    this.tv = tv;
    this.context = context;
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    scale = PreferenceManager.getDefaultSharedPreferences(context).getFloat("textScale", 17f);
    scale = scale * detector.getScaleFactor();
    // Clamped to half and triple of the 17 sp default: 8.5 to 51.
    scale = Math.max(8.5f, Math.min(scale, 51f));
    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
    PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("textScale", scale).apply();

    // The percentage is relative to def. For example, 25.5 sp gives 150, and the int cast
    // truncates fractions.
    pomer = scale / def * 100;
    ((Activity) context).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(context, String.format(context.getString(R.string.fontScale), (int) pomer), Toast.LENGTH_LONG).show();
      }
    });
    return true;
  }
}
