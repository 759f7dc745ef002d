/*
 * Checks a four-digit PIN typed on a keypad against the one saved under "pIN". On a match control
 * passes to sentIntent; on a miss an "Incorrect PIN" toast appears and the entry resets. The
 * forgetpassword button calls forgetIntent. sentIntent, forgetIntent and getView are public with
 * plain bodies, so a subclass decides what follows. The background colour comes from the
 * "bg_color" preference, and ads load through AdsManager on resume.
 */
package com.norverio.lib.medialib.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norverio.lib.medialib.R;
import com.norverio.lib.medialib.util.Covert_Preference;
import com.norverio.lib.medialib.util.CustomDisplay;

import java.util.ArrayList;

public class LoginScreenPin extends Activity implements OnClickListener
{
    private Button[] btn = new Button[10];
    private TextView[] space= new TextView[9];
    private ImageView[] dot= new ImageView[4];
    private ImageView btnclear,btnclear1;
    private int[] btnId = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9 };
    private int[] spaceId = { R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9 };
    private int[] dotId = { R.id.dot0, R.id.dot1, R.id.dot2, R.id.dot3 };

    /**
     * Digits typed so far. reverify runs and empties it as soon as it reaches four.
     */
    private ArrayList<String> pinlist =new ArrayList<>();
    private CustomDisplay cd;
    private LinearLayout pinLayout;
    private Button forgetpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getView());
        pinLayout=(LinearLayout)findViewById(R.id.pinLoginLayout);
        // The stored "bg_color" falls back to colorPrimary when no colour was saved.
        pinLayout.setBackgroundColor(new Covert_Preference(this).getInt("bg_color",getResources().getColor(R.color.colorPrimary)));
        cd=new CustomDisplay(this);
        init();
    }

    public int getView()
    {
        return R.layout.login_pin;
    }
    @Override
    public void onClick(View v)
    {
        // Besides digits and clear, this also handles the forgot-PIN button. Unlisted ids such as
        // btnclear1 do nothing.
        int id=v.getId();
        if(id==R.id.btn1)
        {
            setpin("1");
        }
        else if(id==R.id.btn2)
        {
            setpin("2");
        }
        else if(id==R.id.btn3)
        {
            setpin("3");
        }
        else if(id==R.id.btn4)
        {
            setpin("4");
        }
        else if(id==R.id.btn5)
        {
            setpin("5");
        }
        else if(id==R.id.btn6)
        {
            setpin("6");
        }
        else if(id==R.id.btn7)
        {
            setpin("7");
        }
        else if(id==R.id.btn8)
        {
            setpin("8");
        }
        else if(id==R.id.btn9)
        {
            setpin("9");
        }
        else if(id==R.id.btn0)
        {
            setpin("0");
        }
        else if(id==R.id.btnclear)
        {
            clear();
        }
        else if(id==R.id.forgetpassword)
        {
            forgetIntent();
        }
    }

    /**
     * Empty here. It runs when the forgetpassword button is tapped.
     */
    public void forgetIntent()
    {
    }

    /**
     * Empties the entry and resets the four dots with a shake, which also signals a wrong PIN.
     */
    private void clear() {
        pinlist.clear();
        for (int i = 0; i < 4; i++) {
            dot[i].setImageResource(R.drawable.before_dot);
            dot[i].startAnimation(AnimationUtils.loadAnimation(this,R.anim.shake));
        }
    }
    /**
     * Adds one digit and fills the first pinlist.size() dots. The fourth digit triggers reverify,
     * which always empties the list, so the dot index stays in range.
     */
    private void setpin(String pin) {
        pinlist.add(pin);
        for (int i = 0; i < pinlist.size(); i++)
        {
            dot[i].setImageResource(R.drawable.after_dot);
        }
        if(pinlist.size()==4)
        {
            reverify();
        }
    }

    private void reverify()
    {
        // Builds the typed PIN in order, so "4","0","4","0" gives "4040".
        String password="";
        for(int i=0;i<pinlist.size();i++)
        {
            password=password+pinlist.get(i);
        }


        // The saved PIN defaults to "" when none exists. No four-digit entry equals "", so every
        // attempt fails until a PIN has been set.
        if((new Covert_Preference(this).getString("pIN","")).equalsIgnoreCase(""+password))
        {
            // On success only the list is emptied. The dots stay filled and do not shake while
            // sentIntent takes over.
            pinlist.clear();
            sentIntent();
        }
        else
        {
            Toast.makeText(this,"Incorrect PIN",Toast.LENGTH_SHORT).show();
            clear();
        }
    }

    /**
     * Sizes the keypad from screen width with integer division. For 1080 px, the clear icons are
     * 135 px with a 120 px margin, the row gaps are 54 px and the dots are 43 px.
     */
    private void init() {

        forgetpassword=(Button)findViewById(R.id.forgetpassword);
        btnclear = (ImageView) findViewById(R.id.btnclear);
        btnclear1 = (ImageView) findViewById(R.id.btnclear1);
        LinearLayout.LayoutParams btnclearprm = new LinearLayout.LayoutParams(cd.getWidth() / 8, cd.getWidth() / 8);
        btnclearprm.setMargins(cd.getWidth() / 9, 0, 0, 0);
        btnclear.setLayoutParams(btnclearprm);
        btnclear.setOnClickListener(this);
        // The forgot-PIN button shares this activity's click handler and is told apart by its id.
        forgetpassword.setOnClickListener(this);
        LinearLayout.LayoutParams btnclearprm1 = new LinearLayout.LayoutParams(cd.getWidth() / 8, cd.getWidth() / 8);
        btnclearprm1.setMargins(0, 0, cd.getWidth() / 9, 0);
        btnclear1.setLayoutParams(btnclearprm1);
        LinearLayout.LayoutParams btnparams = cd.getDensityImage(this);
        for (int i = 0; i < btn.length; i++) {
            btn[i] = (Button) findViewById(btnId[i]);
            btn[i].setLayoutParams(btnparams);
            btn[i].setOnClickListener(this);
        }
        LinearLayout.LayoutParams clparams = new LinearLayout.LayoutParams(cd.getWidth() / 15, 2);
        for (int i = 0; i < 6; i++) {
            space[i] = (TextView) findViewById(spaceId[i]);
            space[i].setLayoutParams(clparams);
        }
        LinearLayout.LayoutParams rwparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, cd.getWidth() / 20);
        for (int j = 6; j < 9; j++) {
            space[j] = (TextView) findViewById(spaceId[j]);
            space[j].setLayoutParams(rwparams);
        }
        LinearLayout.LayoutParams dotparams = new LinearLayout.LayoutParams(cd.getWidth() / 25, cd.getWidth() / 25);
        dotparams.setMargins(8, 0, 8, 0);
        for (int d = 0; d < dot.length; d++) {
            dot[d] = (ImageView) findViewById(dotId[d]);
            dot[d].setLayoutParams(dotparams);
        }
    }
    /**
     * Empty here. It is called after the typed PIN matches the saved one.
     */
    public void sentIntent()
    {
    }

    @Override
    protected void onResume()
    {

        super.onResume();
        // No ad loads when the device reports no connected network.
        AdsManager.onResumeAd(this,R.id.adView);
    }
}
