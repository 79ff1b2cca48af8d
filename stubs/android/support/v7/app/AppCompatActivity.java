// Stand-in for the old support library's AppCompatActivity, which can't be had here: uCrop 2.2.0's
// UCropActivity extends it, so this lets that class load (and UCrop.start build its intent) on
// top of androidx appcompat. The crop screen itself does not run.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
