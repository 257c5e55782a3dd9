/*
 * Stand-in for the Umeng update SDK (com.umeng.update): the answer of an update check, handed
 * back to UmengUpdateAgent.showUpdateDialog.
 */
package com.umeng.update;

public class UpdateResponse {
}
