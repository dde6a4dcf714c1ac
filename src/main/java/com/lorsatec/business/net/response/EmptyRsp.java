/*
 * Declares no members; all parsing behaviour comes from ResultResponse.
 */
package com.lorsatec.business.net.response;

import com.lorsatec.business.tcp.protocol.ResultResponse;

public class EmptyRsp extends ResultResponse {

}
