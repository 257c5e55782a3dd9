/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize): the entity handed to share callbacks.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
