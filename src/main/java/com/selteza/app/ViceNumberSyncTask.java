/*
 * Background Runnable that rebuilds the session's cached vice-number config for one phone. It
 * first fetches user info. Only when that call succeeds does it build a new AppConfig from the
 * on/off flag and the refresh limit, carry over the previous default call phone, and, if the flag
 * is on, query the vice-number list and convert it. The new config then replaces the stored one.
 * If the user-info call fails, the old config is left untouched.
 */
package com.selteza.app;

import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.UserInfoResponse;
import com.selteza.app.api.model.ViceNumInfo;
import com.selteza.app.api.model.ViceNumListResponse;
import com.selteza.app.data.AppConfig;
import com.selteza.app.data.ViceNumber;
import com.selteza.app.util.UserStateManager;

class ViceNumberSyncTask implements Runnable {
    final CD12530Application app;
    private final String phone;
    private final UserStateManager session;

    ViceNumberSyncTask(CD12530Application app, String phone,
            UserStateManager session) {
        this.app = app;
        this.phone = phone;
        this.session = session;
    }

    public void run() {

        ServiceClient client = new ServiceClient();

        UserInfoResponse res = client.getUserInfo(this.phone);

        if ("000000".equals(res.getReturncode())
                && (res.getUserInfo() != null)) { // 获取虚拟号码管理信息成功
            AppConfig info = new AppConfig();
            info.setOnoff(res.getUserInfo().getUiviceonoff());
            info.setMaxrefresh(res.getUserInfo().getViceRefreshTotalNum());
            // vices starts as null, so it stays null when the feature is off or the list query
            // fails, instead of keeping the old list.
            info.setVices(null);

            // 保存最后一次修改的常用呼出号
            AppConfig old = session.getViceInfo();
            // The default call phone is the only value carried over; old is null before any config
            // has been stored, and then nothing is copied.
            if (old != null) {
                info.setDefault_call_phone(old.getDefault_call_phone());
            }

            if (info.getOnoff() == 1) { // 虚拟号码已开启，查询开户的虚拟号码列表
                ViceNumListResponse res2 = client.searchViceNum(this.phone);
                if ("000000".equals(res2.getReturncode())
                        && (res2.getViceNumList() != null)) { // 查询开户的虚拟号码列表成功
                    // The array is sized from the reply, so each ViceNumInfo fills one slot in
                    // reply order.
                    ViceNumber[] arrayOfViceNumber = new ViceNumber[res2
                            .getViceNumList().length];
                    int j = 0;
                    for (ViceNumInfo vi : res2.getViceNumList()) {
                        ViceNumber vn = new ViceNumber();
                        // Order is 1-based: the first entry gets 1 and the third gets 3.
                        vn.setOrder(j + 1); // 列表内部排列顺序
                        vn.setPhone(vi.getVniNumber()); // 号码
                        vn.setStatus(Integer.valueOf(vi.getVniOnoff())); // 号码的开关状态
                        vn.setType(1);
                        arrayOfViceNumber[(j++)] = vn;
                    }
                    info.setVices(arrayOfViceNumber);
                }
            }

            // The config is stored even when the list query failed, so the session then holds the
            // new flags with vices null.
            session.setViceInfo(info);
        }
    }
}
