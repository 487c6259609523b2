/*
 * Combines a DistributedLock with a Redis key used as a barrier. The barrier is a key with a TTL
 * that other callers wait on, polling every 20 ms, until it expires or is removed. crossBarrier
 * lets one caller at a time set the barrier, using the lock only to make check-and-set atomic, and
 * releases the lock before returning. lock and tryLock keep the mutex held and add a 105 ms
 * barrier. The same key string is passed to both the lock and the barrier.
 */
package cn.mirevo.wework.sdk.common.components;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class LockWrapperSupport {
    private static final Logger log = LoggerFactory.getLogger(LockWrapperSupport.class);

    @Autowired
    private DistributedLock lock;
    @Autowired
    private StringRedisTemplate redisTemplate;

    private static final long SLEEP_GAP = 20;

    /**
     * A non-positive duration sets no key, so the caller still passes the mutex step but later
     * callers do not wait.
     */
    private void doBarrier(String key, long barrierDuration) {
        // 持有屏障
        if (barrierDuration > 0) {
            redisTemplate.opsForValue().set(key, "", barrierDuration, TimeUnit.MILLISECONDS);
        }
    }

    public void crossBarrier(String key, long barrierDuration) throws InterruptedException {
        // 等待屏障释放
        while (Boolean.TRUE.equals(redisTemplate.hasKey(key))) {
            // 该屏障已被其它人持有，继续等待
            Thread.sleep(SLEEP_GAP);
        }

        boolean lockHeld = true;
        try {
            // The key is checked again under the mutex because another caller may set the barrier
            // between the wait loop and lock. If it did, the mutex is released and the whole wait
            // repeats by recursion; lockHeld keeps the finally block from unlocking a second time.
            lock.lock(key);
            // 获取到互斥锁，判断屏障是否被持有
            if (Boolean.FALSE.equals(redisTemplate.hasKey(key))) {
                // 屏障未被持有，持有屏障
                doBarrier(key, barrierDuration);
            } else {
                // 屏障已被持有，解锁并继续等待屏障加锁
                lock.unlock(key);
                lockHeld = false;
                crossBarrier(key, barrierDuration);
            }
        } finally {
            if (lockHeld) {
                lock.unlock(key);
            }
        }
    }

    /**
     * Bounded form of crossBarrier that returns true only when this call set the barrier. Example:
     * a timeout of 100 with the barrier present for three polls leaves leftMillis at 40 before
     * taking the mutex. lock.lock has no timeout of its own, so its time is subtracted only
     * afterwards, and a retry with no time left returns false at once.
     */
    public boolean crossBarrier(String key, long timeoutMillis, long barrierDuration) throws InterruptedException {
        // 当前线程是否持有屏障
        boolean barrierHeld = false;

        if (timeoutMillis <= 0) {
            // 若timeout小于等于0，直接返回false（该线程未持有屏障）
            return barrierHeld;
        }

        long leftMillis = timeoutMillis;
        while (Boolean.TRUE.equals(redisTemplate.hasKey(key)) &&
                leftMillis > 0) {
            // 该屏障已被其它人持有，继续等待
            Thread.sleep(SLEEP_GAP);
            leftMillis -= SLEEP_GAP;
        }

        if (leftMillis <= 0) {
            // 已等待timeout时长，该线程未持有屏障
            return barrierHeld;
        }

        // 该屏障没有被持有
        boolean lockHeld = true;
        try {
            long startTime = System.currentTimeMillis();

            lock.lock(key);

            // 获取到互斥锁，判断屏障是否被持有
            if (Boolean.FALSE.equals(redisTemplate.hasKey(key))) {
                // 屏障未被持有，持有屏障
                doBarrier(key, barrierDuration);
                barrierHeld = true;
            } else {
                // 屏障已被其它线程持有，解锁并继续等待屏障加锁
                lock.unlock(key);
                lockHeld = false;

                leftMillis -= (System.currentTimeMillis() - startTime);
                barrierHeld = crossBarrier(key, leftMillis, barrierDuration);
            }
        } finally {
            if (lockHeld) {
                lock.unlock(key);
            }
        }

        return barrierHeld;
    }


    /**
     * Waits for any barrier, takes the mutex and sets a 105 ms barrier (20 * 5 + 5). The mutex
     * stays held until unlock is called, while the barrier simply expires through its TTL.
     */
    public void lock(String key) throws InterruptedException {
        // 等待屏障释放
        while (Boolean.TRUE.equals(redisTemplate.hasKey(key))) {
            Thread.sleep(SLEEP_GAP);
        }

        // 获取互斥锁
        lock.lock(key);
        // 持有屏障标记
        doBarrier(key, SLEEP_GAP * 5 + 5);
    }


    public void unlock(String key) {
        // Releases only the mutex; the barrier key is left to expire on its own.
        lock.unlock(key);
    }


    /**
     * The loop counts nominal sleep steps, but the remaining budget is computed from wall-clock
     * time. Example: a timeout of 100 with the barrier gone after about 45 ms gives lock.tryLock a
     * 55 ms budget. A timeout of 0 returns false at once, since an elapsed time of 0 is not below
     * it. On success, the 105 ms barrier is set.
     */
    public boolean tryLock(String key, long timeoutMillSec) throws InterruptedException {
        long waitTime = 0;
        long waitStartTime = System.currentTimeMillis();
        while (redisTemplate.hasKey(key) &&
                waitTime < timeoutMillSec
        ) {
            Thread.sleep(SLEEP_GAP);
            waitTime += SLEEP_GAP;
        }

        waitTime = System.currentTimeMillis() - waitStartTime;
        if (waitTime >= timeoutMillSec) {
            log.info("wait lock timeout");
            return false;
        }

        boolean result = lock.tryLock(key, timeoutMillSec - waitTime);
        if (result) {
            //持有屏障标记
            doBarrier(key, SLEEP_GAP * 5 + 5);
        }

        return result;

    }


}
