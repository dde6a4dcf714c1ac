/*
 * Converts a MAC address string to a single long and encrypts its decimal text through
 * AESencryptor.encrypt, using the given Context.
 */
package com.lorsatec.util.device;

import android.content.Context;

import com.lorsatec.encrypt.AESencryptor;

public class MacUtils {

    public static final String TAG = MacUtils.class.getSimpleName();

    private static  boolean initialized = false;


    public static String encryptMacAddress(Context context, String macAddress){
        // An unparseable address yields 0, so the text "0" is encrypted and no error is raised.
        long mac = parseMacAddress(macAddress);
        String clear = String.valueOf(mac);
        return AESencryptor.encrypt(context,clear);
    }

    /**
     * Reads the address digits, separated by ':' or '-', as one hexadecimal number.
     * Returns 0 when the address can't be parsed.
     */
    public static long parseMacAddress(String macAddress) {
        long result = 0 ;
        try {
            String inputData = macAddress;
            inputData = inputData.replace('-',':');
            String [] data = inputData.split(":");
            StringBuffer buffer = new StringBuffer();
            for( int i = 0 ; i < data.length ; ++i ){
                buffer.append(data[i]);
            }
            // For example, "0A-1B" becomes "0A:1B", splits into ["0A","1B"], joins to "0A1B" and
            // parses as 2587. A null input, a non-hex character or a value beyond Long.MAX_VALUE
            // throws inside the try, and the method returns 0.
            result = Long.parseLong(buffer.toString() ,16);
            return result;
        } catch (Exception e){
            e.printStackTrace();
        }
        return result ;
    }
}
