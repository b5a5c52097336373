/*
 * An EditText that limits its content by encoded byte length instead of character count. Both
 * constructors install a single InputFilter. For each edit, the filter builds the text that would
 * result, encodes it with the configured charset, and drops characters from the end of the
 * inserted slice until the result fits maxByteLength. The defaults are 16 bytes and GBK.
 */
package com.meldatro.library.view;

import android.support.v7.widget.AppCompatEditText;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import java.io.UnsupportedEncodingException;

public class MaxByteLengthEditText extends AppCompatEditText {

    /**
     * Checked only on later edits; text already in the field is not checked again when this
     * changes.
     */
    public int maxByteLength = 16;//最大长度
    public String encoding = "GBK";//编码

    public void setMaxByteLength(int max){
        this.maxByteLength = max;
    }

    public void setEncoding(String encoding){
        this.encoding = encoding;
    }

    public int getMaxByteLength(){
        return this.maxByteLength;
    }

    public String getEncoding(){
        return this.encoding;
    }

    public MaxByteLengthEditText(Context context) {
        super(context);
        // setFilters replaces any filters already set on the view with this one.
        setFilters(new InputFilter[]{byteLengthFilter});
    }

    public MaxByteLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{byteLengthFilter});
    }

    public InputFilter byteLengthFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            try {

                for(;;) {
                    // Simulates the edit: dest with the range dstart..dend replaced by the
                    // inserted slice of source.
                    String destTxt = new SpannableStringBuilder(dest).replace(dstart, dend, source.subSequence(start, end)).toString();

                    String destTxt2 = destTxt.substring(0);

                    boolean isCut = destTxt2.getBytes(encoding).length > maxByteLength;

                    if(isCut) {

                        // When no inserted characters are left, returning an empty string rejects
                        // the insertion.
                        if(end <= start) {
                            return "";
                        }

                        // Drops one character per pass. Example: 14 bytes present, limit 16, and
                        // two 2-byte GBK characters inserted give 18 bytes; one character is
                        // dropped, leaving 16.
                        --end;

                        source = source.subSequence(start, end);


                    }

                    if(destTxt.getBytes(encoding).length <= maxByteLength) {
                        break;
                    }
                }
            } catch (UnsupportedEncodingException e) {
                return "Exception";
            }

            // The framework inserts this returned, possibly shortened, sequence in place of the
            // original input.
            return source;
        }
    };
}
