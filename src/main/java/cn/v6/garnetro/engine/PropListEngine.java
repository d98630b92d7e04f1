package cn.v6.garnetro.engine;

/**
 * Name holder of the room prop requests: the vote engines (FreeVoteEngine, VoteableEngine) log
 * under this class's name.
 */
public final class PropListEngine {
	private PropListEngine() {
	}
}
