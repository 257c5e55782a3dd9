package com.selteza.app.api.model;

/**
 * 空response
 */

public class EmptyResponse extends BaseResponse {
}
