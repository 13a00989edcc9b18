// Stand-in: the support AppCompatActivity under its short name.
package android.support.v7.app;

public class m extends AppCompatActivity {
}
