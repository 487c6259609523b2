/*
 * Schedules API tasks. put works out a run time, pushed back for tasks that share a lock key by a
 * delay that a Redis Lua script builds up, and stores an ExecItem in a static DelayQueue. One
 * dispatcher thread, started in init, takes each item once it is due and submits its runnable to a
 * fixed pool of 32 threads. The queue, pool, flag and dispatcher are static, so every instance
 * shares them.
 */
package cn.mirevo.wework.sdk.exec;

import cn.mirevo.wework.sdk.common.utils.ThreadPoolMonitorUtils;
import cn.mirevo.wework.sdk.dao.entity.WeworkApiLog;

import com.alibaba.dubbo.common.utils.NamedThreadFactory;
import com.google.common.collect.Lists;

import java.util.Objects;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.data.redis.core.script.RedisScript;
import org.springframework.scripting.support.ResourceScriptSource;
import org.springframework.stereotype.Service;

@Service
public class WeworkApiExecService {

    private static final Logger log = LoggerFactory.getLogger(WeworkApiExecService.class);

    //任务执行线程池
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newFixedThreadPool(32,
        new NamedThreadFactory("WeworkApiExecService"));
    //线程状态
    private static final AtomicBoolean IS_RUN = new AtomicBoolean(true);
    //任务队列
    private static final DelayQueue<ExecItem<?>> QUEUE = new DelayQueue<>();
    //累加延迟时间的lua脚本
    private RedisScript<Long> increaseTtlScript;

    @Autowired
    private StringRedisTemplate stringRedistemplate;
    @Autowired
    private RuntimeControlService runtimeControlService;

    @PostConstruct
    public void init() {
        // The script comes from increaseTtl.lua on the classpath and must return an integer, read
        // here as Long.
        DefaultRedisScript<Long> script = new DefaultRedisScript<>();
        script.setResultType(Long.class);
        script.setScriptSource(new ResourceScriptSource(new ClassPathResource("increaseTtl.lua")));
        this.increaseTtlScript = script;
        //过程监控
        ThreadPoolMonitorUtils.addToMonitor(EXECUTOR_SERVICE);

        //开启队列监听线程
        MAIN_DISPATCHER.setPriority(Thread.MAX_PRIORITY);
        // The dispatcher thread is built when the class loads; it starts taking items only after
        // this call.
        MAIN_DISPATCHER.start();
        log.info("mainDispatcher start");
    }


    @PreDestroy
    public void close() {
        // The dispatcher checks the flag only between takes, so a take that is blocked ends only
        // after one more item is released.
        IS_RUN.compareAndSet(true, false);
    }

    /**
     * 消息队列分发器，任务到达执行时间后出队并提交到线程池执行
     */
    private static final Thread MAIN_DISPATCHER = new Thread(() -> {
        while (IS_RUN.get()) {
            try {
                //消息出队
                final ExecItem<?> item = QUEUE.take();
                log.info("take from queue, requestId={},putTime={}", item.getRequestId(),
                    item.getExecTime());
                // Only submits; exceptions inside the task stay in the returned future, which is
                // discarded here.
                EXECUTOR_SERVICE.submit(item.getRunnable());
            } catch (Exception e) {
                // Interruption or a rejected submit is logged, and the loop goes on while the flag
                // is still set.
                log.error("提交任务异常", e);
            } finally {
                log.info("queue size={}", QUEUE.size());
            }
        }
    }, "job任务分发器");


    /**
     * 有lockKey且锁时间大于0的任务，通过redis累加延迟时间后再入队；否则立即入队
     *
     * @param apiLog   接口调用日志
     * @param runnable job内容
     */
    public synchronized void put(WeworkApiLog apiLog, Runnable runnable) {
        String key = apiLog.getLockKey();

        long execTime;
        // A delay applies only when the lock key is non-blank and lockMs is set and positive.
        if (StringUtils.isNotBlank(key) && Objects.nonNull(apiLog.getLockMs())
            && apiLog.getLockMs() > 0) {
            // The prefix keeps these queue keys apart from other Redis keys.
            key = "queue:" + key;
            //在redis内部自动进行延迟时间累加
            long ttlLeft = getTtlLeft(key, apiLog.getLockMs());
            // For example, a returned value of 300 makes the task due 300 ms from now.
            execTime = System.currentTimeMillis() + ttlLeft;
        } else {    //当key为空或者锁时间小于等于0的时候执行延迟时间为0
            execTime = System.currentTimeMillis();
        }

        //泛型存入队列
        ExecItem<WeworkApiLog> item = new ExecItem<>(apiLog, apiLog.getRequestId(), runnable, execTime);
        QUEUE.put(item);
        log.info("put into queue, requestId={}", apiLog.getRequestId());
    }

    /**
     * 调用lua脚本，递增key的ttl
     *
     * @param key             k-v形式缓存的key
     * @param barrierDuration 每次递增的时长（毫秒）
     * @return 脚本返回的ttl
     */
    public long getTtlLeft(String key, long barrierDuration) {
        // The key goes in the script's KEYS list and the duration, as a string, in its ARGV.
        return stringRedistemplate.execute(increaseTtlScript, Lists.newArrayList(key),
            //脚本参数
            String.valueOf(barrierDuration));
    }

    /**
     * The count includes items that are not yet due.
     */
    public int queueSize() {
        return QUEUE.size();
    }

}
