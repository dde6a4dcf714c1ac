/*
 * Four audit states for an offer, each described by its own comment.
 */
package com.lorsatec.voucher.api;

public enum AuditStatus {

    /**
     * 此优惠已确认
     */
    CONFIRMED,
    /**
     * 待审核
     */
    REVIEW,

    /**
     * 审核进行中,还剩一些未审核完成的数据
     */
    COMPLETION,
    /**
     * 此优惠失败了，被撤回了
     */
    FAILED

}
