/*
 * Turns a raw configuration string into tk_value, which initValue always leaves as a whole number
 * from 1 to 10. As side effects it sets the GD, GGType and testValue flags. initValue strips
 * spaces and, when a digit follows &, picks one ##-separated segment by that digit. It keeps only
 * the first remaining segment and saves that pre-check text through setRealValue. When the text is
 * longer than five characters it reads one digit after GD and GG and three after TEST. Anything
 * non-numeric or out of range then falls back to 1. One shared instance holds the results for the
 * getters.
 */
package com.caldatec.xxtuat;

import android.util.Log;

import com.caldatec.util.SPUtil;

public class TakeNumValue {

    public static TakeNumValue instance;
    private String realNum;
    public int GD = 0;
    private int GGType = 0;
    public int testValue = 0;
    public String tk_value = "1";
    private boolean hasTakeN = false;

    public static TakeNumValue getInstance() {
        if (instance == null) {
            instance = new TakeNumValue();
        }
        return instance;
    }

    /**
     * Any exception sets tk_value to 1, including a null paramData or a malformed flag. hasTakeN
     * is set after the try in every case.
     */
    public void initValue(String paramData) {

        try {
            Printlog("初始化");
            tk_value = paramData;
            if (tk_value.equals("error")) {
                tk_value = "1";
            }
            if (tk_value.equals("")) {
                tk_value = "1";
            }
            if (tk_value.equals("-1")) {
                tk_value = "1";
            }
            Printlog("-----转换---Number------：" + tk_value);
            tk_value = tk_value.replace(" ", "");
            // Trace: 3##7&1 gives selector 1, prefix 3##7 and segments 3 and 7, so tk_value
            // becomes 7. A selector other than 0, 1 or 2, or too few segments, leaves the whole
            // prefix for the next step.
            int index = tk_value.indexOf("&");
            if (index != -1) {
                String str = tk_value.substring(index + 1);
                Printlog("---------------zxSdkKind------" + str);
                tk_value = tk_value.substring(0, index);
                String[] split = tk_value.split("##");
                if (str.equals("2")) {
                    if (split.length > 2) {
                        tk_value = split[2];
                    }
                } else if (str.equals("1")) {
                    if (split.length > 1) {
                        tk_value = split[1];
                    }
                } else if (str.equals("0")) {
                    tk_value = split[0];
                }
            }
            // Keeps only the text before the first ##, so 4##9 becomes 4.
            if (tk_value.indexOf("##") != -1) {
                int indexOf = tk_value.indexOf("##");
                tk_value = tk_value.substring(0, indexOf);
            }
            Printlog("---------------dealUm_Number------：" + tk_value);
            // realNum gets the value before the numeric and range checks, so it can differ from
            // the final tk_value.
            setRealValue(tk_value);
            // Trace with 110GG1: the length is 6 and there is no GD. GG is at index 3, so GGType
            // is parsed from the character at index 5 and becomes 1. Each flag needs its digits
            // present; a non-digit or a string that ends early throws and is caught.
            if (tk_value.length() > 5) {
                int gdIndex = tk_value.indexOf("GD");
                if (gdIndex != -1) {
                   GD = Integer.parseInt(tk_value.substring(gdIndex + 2, gdIndex + 3));
                    Printlog(gdIndex + ",GDOpen:" + GD);
                }
                int ggIndex = tk_value.indexOf("GG");
                if (ggIndex != -1) {
                   GGType = Integer.parseInt(tk_value.substring(ggIndex + 2, ggIndex + 3));
                    Printlog(ggIndex + ",GGOpen:" + GGType);
                }
                int testIndex = tk_value.indexOf("TEST");
                if (testIndex != -1) {
                   testValue = Integer.parseInt(tk_value.substring(testIndex + 4, testIndex + 7));
                    Printlog(testIndex + ",testvaluse:" + testValue);
                }

            }
            // This count is only logged and does not affect tk_value.
            int umlen = getUmNumeLen(tk_value);
            Printlog("---------------umlen------" + umlen);
                if (isNumeric(tk_value)) {
                    int intValue = Integer.parseInt(tk_value);
                    // Only values from 1 to 10 survive. 0, 11, and digit strings too long for an
                    // int (which throw) all end as 1. 110GG1 is not numeric, so it also ends as 1.
                    if (intValue > 10 || intValue <= 0) {
                        tk_value = "1";
                    }
                } else {
                    tk_value = "1";
                }
        } catch (Exception e) {
            e.printStackTrace();
            tk_value = "1";
        }
        hasTakeN = true;
    }
    public int getGDOpen() {
        return  this.GD;
    }
    public  void  setGDOpen(int gd_Open) {
        GD = gd_Open;
    }
    /**
     * An empty string counts as non-numeric, and Character.isDigit also accepts non-ASCII digits.
     */
    public  boolean isNumeric(String  str) {
        if (!str.equals("")) {
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isDigit(str.charAt(i))) {
                    return  false;
                }
            }
        } else {
            return  false;
        }
        return  true;
    }



    /**
     * Counts leading ASCII digits. For 12a the check fails at index 2, so it returns 2. For 123
     * the loop finishes with useNum at 2 and returns 3.
     */
    public int getUmNumeLen(String str) {
        int useNum = 0;
        String[] letter ={"0", "1", "2", "3", "4",
                "5", "6", "7", "8", "9"};
        for (int i = 0; i < str.length(); i++) {
            String st2 = str.substring(i, i + 1);
            boolean isCheck = false;
            useNum = i;
            for (String  str1 : letter) {
               if (st2.equals(str1)) {
                   isCheck = true;
                   break;
               }
            }
            if (!isCheck) {
                return  useNum;
            }
        }
        return  useNum + 1;
    }
    public  int getGType() {
        return  this.GGType;
    }
    public  void setGGValue(int GGType) {
        this.GGType = GGType;
    }

    public String getTk_value() {
        return tk_value;
    }

    public void setTk_value(String tk_Value) {
        this.tk_value = tk_Value;
    }

    public static void setInstance(TakeNumValue instance) {
        TakeNumValue.instance = instance;
    }

    public String getRealValue() {
        return  realNum;
    }

    public void  setRealValue(String real) {
        System.out.println("存储数据");
        this.realNum = real;
        // Reads the context stored by TakeNumManager.init, so this must run after init has set it.
        SPUtil.putValue(TakeNumManager.getInstance().paramContext, "realNum", real);
    }

    public  void  Printlog(String str) {
        Log.i("print", str);
    }

}
