/*
 * Voucher states decoded from integer codes.
 */
package com.lorsatec.voucher.api;

public enum  VoucherStatus {
    UNCLAIMED,
    VALID,
    NOTIME,    /*价格和有效期均已经无效*/
    UNVALID;  /*有价格，过期*/



    /**
     * Codes 0, 1 and 2 map to UNCLAIMED, VALID and NOTIME; every other code, such as 7 or -1, maps
     * to UNVALID.
     */
    public static VoucherStatus  fromCode(int code){

        return  (code == 0 ) ? UNCLAIMED
                :(code == 1)  ? VALID
                 : (code == 2) ? NOTIME
                 : UNVALID  ;
    }



}
