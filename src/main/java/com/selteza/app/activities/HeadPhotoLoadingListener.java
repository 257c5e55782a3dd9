/*
 * Avatar loading on the edit page, with all behaviour taken from AvatarLoadListener.
 */
package com.selteza.app.activities;

import com.selteza.api.model.UserInfo2;

/**
 * 编辑页的头像加载, 同AvatarLoadListener
 */
class HeadPhotoLoadingListener extends AvatarLoadListener {

	HeadPhotoLoadingListener(UserEditActivity activity, UserInfo2 user) {
		super(activity, user);
	}
}
