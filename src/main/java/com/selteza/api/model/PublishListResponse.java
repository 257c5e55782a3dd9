package com.selteza.api.model;

/**
 * 一页最新发布的用户, 格式同在线列表
 */
public class PublishListResponse extends OnlineListResponse {
}
