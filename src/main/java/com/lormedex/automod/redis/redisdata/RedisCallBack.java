/*
 * Holds callback types for Redis code; PubSub receives a Lettuce pub/sub connection with String
 * keys and values.
 */
package com.lormedex.automod.redis.redisdata;

import io.lettuce.core.pubsub.StatefulRedisPubSubConnection;

public interface RedisCallBack {

    @FunctionalInterface
    interface PubSub {
        void useConnection(StatefulRedisPubSubConnection<String, String> connection);
    }

}
