/*
 * Declares the reads and writes over the stats_table queue: stats wait there, oldest first per
 * profile, until the server has taken them. The table's retries column holds a Stat's status and
 * first_sync_timestamp its version.
 */
package com.netflix.games.progression.stats.db;

import java.util.List;

public interface StatsDao {
  void insert(Stat stat);

  /** At most limit stats of one profile, oldest timestamp first. */
  List<Stat> getStats(String profileGuid, int limit);

  void deleteStats(List<String> ids);

  /**
   * Counts one more send attempt for each listed stat; the first attempt's time is kept in
   * first_sync_timestamp and later attempts leave it.
   */
  void markSyncAttempt(List<String> ids, long now);
}
