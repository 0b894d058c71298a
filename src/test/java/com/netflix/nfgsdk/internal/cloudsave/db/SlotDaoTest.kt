/*
 * Checks CloudSaveDatabase's slot queries against an in-memory Room database built for each test
 * instance and closed after each test. A row is keyed by profile, slot id and state, with the
 * state stored as a SlotState ordinal, so one slot can hold a row per state. The tests write
 * through slotDao and read through the database's helpers and the DAO.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Room
import com.example.hostgame.HostAppRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(HostAppRunner::class)
class SlotDaoTest {
    /**
     * allowMainThreadQueries lets Room accept calls made directly from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CloudSaveDatabase::class.java)
        .allowMainThreadQueries().build()
    private val waiting = SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
    private val remote = SlotState.REMOTE.ordinal

    private fun slot(profile: String, id: String, state: Int, content: String?) =
        Slot(profile, id, content, state, null, null, null)

    @After
    fun close() = db.close()

    @Test
    fun oneRowPerProfileSlotAndStateLaterInsertReplaces() = runBlocking {
        db.slotDao().insert(slot("p1", "s1", waiting, "a"))
        db.slotDao().insert(slot("p1", "s1", waiting, "b"))
        db.slotDao().insert(slot("p1", "s1", remote, "r"))
        db.slotDao().insert(slot("p2", "s2", remote, "x"))

        // The second waiting insert replaced the first while the remote row for s1 stayed.
        // getSlotIds therefore lists s1 once per state, and getLocalIds lists it once.
        assertEquals("b", db.getSlot("p1", "s1", waiting)!!.content)
        assertEquals(listOf("s1", "s1"), db.getSlotIds("p1"))
        assertEquals(listOf("s1"), db.getLocalIds("p1"))
        assertEquals(listOf("s2"), db.getIdsInState("p2", remote))

        db.deleteSlot("p1", "s1", waiting)
        assertNull(db.getSlot("p1", "s1", waiting))
        assertEquals(listOf("s1"), db.getSlotIds("p1"))
    }

    @Test
    fun statesListAndClearContent() = runBlocking<Unit> {
        db.slotDao().insert(slot("p1", "s1", remote, "r"))
        val dao = db.slotDao()
        val found = dao.getSlotByStates("p1", "s1", listOf(waiting, remote))!!
        assertEquals("r", found.content)
        assertNull(dao.getSlotByStates("p1", "s1", listOf(waiting)))

        dao.clearContent("p1", "s1")
        assertNull(db.getSlot("p1", "s1", remote)!!.content)
    }
}
