/*
 * Builds increasing ids in one long: milliseconds since EPOCH shifted left 22 bits, a random
 * 10-bit worker id (0 to 1023) per instance, and a 12-bit sequence.
 */
package cn.mirevo.wework.sdk.common.utils;

import java.util.concurrent.ThreadLocalRandom;

import org.springframework.stereotype.Component;

/**
 * 序号生成器：时间戳(毫秒) + 实例号 + 序列号，趋势递增
 */
@Component
public class IdGen {
    private static final long EPOCH = 1577836800000L;
    private static final long SEQUENCE_MASK = 0xFFFL;

    private final long workerId = ThreadLocalRandom.current().nextLong(1024);
    private long lastMillis = -1L;
    private long sequence = 0L;

    public synchronized String getNum() {
        long now = System.currentTimeMillis();
        // Same or earlier clock: sequence 4095 plus 1 masks to 0, so lastMillis advances one and
        // ids keep rising.
        if (now <= lastMillis) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                lastMillis++;
            }
            now = lastMillis;
        } else {
            sequence = 0L;
            lastMillis = now;
        }
        return String.valueOf(((now - EPOCH) << 22) | (workerId << 12) | sequence);
    }
}
