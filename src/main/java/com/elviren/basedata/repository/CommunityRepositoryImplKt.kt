/*
 * Extension helpers that read the current user's following and follower community ids from
 * UserDao, giving an empty string when either is absent.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.UserDao

fun UserDao.myFollowingCommunityId() = getUserOrThrowException().following?.communityId.orEmpty()

fun UserDao.myFollowersCommunityId() = getUserOrThrowException().follower?.communityId.orEmpty()
