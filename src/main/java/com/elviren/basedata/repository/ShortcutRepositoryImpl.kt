package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.ShortcutDao
import com.elviren.basedomain.repository.ShortcutRepository

/**
 * Implementation of the shortcut repository. We store the shortcut status to local storage.
 */
internal class ShortcutRepositoryImpl(private val shortcutDao: ShortcutDao) :
    ShortcutRepository {
    /**
     * This value is not cached here. Every read and write goes straight to the shortcut DAO.
     */
    override var hasShortcutBeenRequested: Boolean
        get() = shortcutDao.getShortcutRequestedStatus()
        set(hasBeenRequested) = shortcutDao.setShortcutRequestedStatus(hasBeenRequested)
}
