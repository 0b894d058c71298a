/*
 * Declares the stats reporting contract: sending a batch of Stat objects, recording or updating
 * single stats, setting key values, logging named events and reporting errors with a severity and
 * throwable.
 */
package com.netflix.games.progression.stats.reporting;

import com.netflix.games.progression.stats.db.Stat;

import java.util.List;

public interface StatsReporter{ 
	public void reportStats(List<Stat> listStats);
	public void recordStat(Stat stat, int customizationId, boolean skipSend, String from);
	public void recordEvent(String eventName, int state, String type, String valuesMap);
	public void updateStat(Stat stat, boolean forceNow);  
	public void updateValue(String key, String value);
	public void reportError(int severity, Throwable throwable, String s);
}
