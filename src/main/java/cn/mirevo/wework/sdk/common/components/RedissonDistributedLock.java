/*
 * Implements DistributedLock with Redisson and also defines the RedissonClient bean, built from
 * the spring.redis settings for a single server. Every key is stored under a lock: prefix, and a
 * configuration switch chooses fair or plain reentrant locks. Multi-key operations combine the
 * per-key locks into one Redisson multi-lock, while unlocking releases each key in turn, and only
 * when the current thread holds it.
 */
package cn.mirevo.wework.sdk.common.components;

import cn.mirevo.wework.sdk.enums.RedissonLockType;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.redisson.Redisson;
import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;
import org.redisson.config.Config;
import org.redisson.config.SingleServerConfig;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

/**
 * 基于Redisson的分布式锁
 */
@Component
public class RedissonDistributedLock implements DistributedLock {
    /**
     * 锁的key前缀，与屏障key（LockWrapperSupport直接使用key）区分开
     */
    private static final String LOCK_PREFIX = "lock:";

    @Autowired
    private RedissonClient redissonClient;

    /**
     * The default is REENTRANT_LOCK; any value other than FAIR_LOCK yields a plain lock.
     */
    @Value("${redisson.lock-type:REENTRANT_LOCK}")
    private RedissonLockType lockType;

    /**
     * Declared static so Spring can call it without first creating this component, which itself
     * needs the client it returns. The destroyMethod shutdown closes the client when the context
     * closes.
     */
    @Bean(destroyMethod = "shutdown")
    public static RedissonClient redissonClient(@Value("${spring.redis.host:localhost}") String host,
                                                @Value("${spring.redis.port:6379}") int port,
                                                @Value("${spring.redis.password:}") String password,
                                                @Value("${spring.redis.database:0}") int database) {
        Config config = new Config();
        SingleServerConfig server = config.useSingleServer()
                .setAddress("redis://" + host + ":" + port)
                .setDatabase(database);
        // The default password is empty, so by default no password is sent.
        if (StringUtils.isNotBlank(password)) {
            server.setPassword(password);
        }
        return Redisson.create(config);
    }

    private RLock getLock(String key) {
        String name = LOCK_PREFIX + key;
        // For example, key order-1 becomes lock:order-1 and is then fetched as a fair or a plain
        // lock.
        return lockType == RedissonLockType.FAIR_LOCK ? redissonClient.getFairLock(name) : redissonClient.getLock(name);
    }

    private RLock getMultiLock(Collection<String> keys) {
        // Every key goes through getLock, so members share the prefix and lock type used for
        // single keys.
        return redissonClient.getMultiLock(keys.stream().map(this::getLock).toArray(RLock[]::new));
    }

    @Override
    public void lock(String key) throws InterruptedException {
        // Blocks until acquired; an interrupt ends the wait with InterruptedException.
        getLock(key).lockInterruptibly();
    }

    @Override
    public boolean tryLock(String key, long timeoutMillis) throws InterruptedException {
        // Returns false when the lock is not obtained within timeoutMillis.
        return getLock(key).tryLock(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void unlock(String key) {
        // 调用方可能对已释放的锁再次解锁，只释放当前线程持有的锁
        RLock lock = getLock(key);
        if (lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }

    @Override
    public void multiLock(Collection<String> keys) throws InterruptedException {
        getMultiLock(keys).lockInterruptibly();
    }

    @Override
    public boolean tryMultiLock(Collection<String> keys, long timeoutMillis) throws InterruptedException {
        // Waits up to timeoutMillis for the whole group.
        return getMultiLock(keys).tryLock(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void unlockMultiLock(Collection<String> keys) {
        // Releases key by key through unlock, so keys this thread does not hold are skipped
        // without error.
        keys.forEach(this::unlock);
    }

    @Override
    public boolean checkExistLock(String key) {
        // Reports whether anyone holds the lock, not only this thread.
        return getLock(key).isLocked();
    }
}
