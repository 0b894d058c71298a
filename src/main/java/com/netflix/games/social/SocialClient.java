/*
 * Declares a social client whose calls take a Kotlin Continuation and return Object, the shape
 * Java sees for suspend functions. Value-bearing results come wrapped in NetflixResult, while
 * sendEvent, clearPresence and unsubscribe complete with Unit. addHandler and removeHandler manage
 * SocialEventHandler instances.
 */
package com.netflix.games.social;

import com.netflix.games.NetflixResult;
import com.netflix.games.player.profiles.Profile;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SocialClient {
	void addHandler(SocialEventHandler socialEventHandler);
	void removeHandler(SocialEventHandler socialEventHandler);
	Object getValue(String topic,Continuation<? super NetflixResult<String>> continuation);
	Object sendEvent(String data,Continuation<? super Unit> continuation);
	Object clearPresence(String topic,Continuation<? super Unit> continuation );
	Object unsubscribe(String topic,Continuation<? super Unit> continuation);
	Object getPresence(List<String> topics,Continuation<? super NetflixResult<Map<String, PresenceInfoResult>>> continuation);
	Object loadProfiles(Continuation<? super NetflixResult<List<Profile>>> continuation);
	Object fetchProfiles(Continuation<? super NetflixResult<List<Profile>>> continuation);
}
