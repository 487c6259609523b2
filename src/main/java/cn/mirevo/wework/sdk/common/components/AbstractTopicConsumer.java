/*
 * Base class for Kafka topic consumers that start when the Spring Boot application runs. run
 * builds a consumer, subscribes it to the subclass's topic and starts one worker thread, named
 * after the topic, that polls in a loop while isRunning is true. Each poll's records go one by one
 * to consume, which calls the subclass's handle and then commits offsets asynchronously. The
 * consumer must be built in run before start, since the thread only reads the consumer field.
 */
package cn.mirevo.wework.sdk.common.components;

import cn.mirevo.wework.sdk.common.utils.KafkaClientUtils;

import com.google.common.base.Preconditions;

import java.time.Duration;
import java.util.Collections;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.autoconfigure.kafka.KafkaProperties;

public abstract class AbstractTopicConsumer implements CommandLineRunner {
    private static final Logger log = LoggerFactory.getLogger(AbstractTopicConsumer.class);

    /**
     * Poll timeout in milliseconds; it is 1000 when scrm.consumer.poll.ms is not set.
     */
    @Value("${scrm.consumer.poll.ms:1000}")
    private Integer consumerPollMs;

    @Autowired
    private KafkaClientUtils kafkaClientUtils;
    @Autowired
    private KafkaProperties kafkaProperties;


    private Consumer<String, String> consumer;
    /**
     * 消息消费间隔超过此时间,打印告警日志
     */
    private static final Long CONSUME_INTERVAL_TIME_LIMIT = 300000L;
    private Thread thread;
    /**
     * Checked before each poll, so stop takes effect only after the batch being handled is
     * finished.
     */
    private boolean isRunning = true;

    @Override
    public void run(String... args) throws Exception {
        Preconditions.checkArgument(StringUtils.isNotBlank(getTopic()), "topic can not be null");

        consumer = kafkaClientUtils.buildConsumer();
        consumer.subscribe(Collections.singleton(getTopic()));

        start();
    }

    /**
     * 线程启动
     */
    public void start() {
        isRunning = true;
        // A thread is created only when none exists, so a second start while running just resets
        // the flag. After stop clears the field, start launches a fresh thread on the same
        // consumer.
        if (thread == null) {
            Runnable task = () -> {
                while (isRunning) {
                    loop();
                }
            };
            thread = new Thread(task);
            thread.setName(getTopic());
            thread.start();
        }

    }

    /**
     * 线程停止
     */
    public void stop() {
        isRunning = false;
        // The old thread is neither joined nor interrupted; it ends when its next loop check sees
        // the flag.
        thread = null;
    }

    private void loop() {

        try {
            ConsumerRecords<String, String> records = consumer.poll(Duration.ofMillis(consumerPollMs));
            // The time is taken after poll returns, so currentHandleTime counts only time spent on
            // earlier records of this batch, not the poll wait.
            long pullStartTime = System.currentTimeMillis();
            if (records == null || records.isEmpty()) {
                return;
            }

            int totalRecordByte = 0;
            for (ConsumerRecord<String, String> record : records) {
                totalRecordByte += record.serializedValueSize();
            }
            int recordSize = records.count();
            for (ConsumerRecord<String, String> record : records) {
                long timestamp = Optional.of(record.timestamp()).orElse(System.currentTimeMillis());
                long begin = System.currentTimeMillis();
                //消费间隔时间
                long consumeInterval = begin - timestamp;

                //拉(poll)取数据到开始处理当前消息所用的时间
                long currentHandleTime = begin - pullStartTime;


                if (consumeInterval > CONSUME_INTERVAL_TIME_LIMIT) {
                    log.warn("消费时间间隔过大:topic:{}; offset:{}; delayTime:{}ms,recordSize:{}; totalRecordByte:{}, currentHandleTime:{}", record.topic(), record.offset(), consumeInterval, recordSize, totalRecordByte, currentHandleTime);

                }

                consume(record);
            }

        } catch (Exception e) {
            // Any exception from polling or from the per-record loop is logged and swallowed, so
            // the worker keeps polling on its next pass.
            log.error("Kafka消息处理失败", e);
        }
    }

    /**
     * 消息消费方法
     *
     * @param record 消息记录
     */
    protected void consume(ConsumerRecord<String, String> record) {
        try {
            handle(record);

        } catch (Exception e) {
            log.error("Kafka消息处理失败", e);
        } finally {
            // The commit runs in finally, so it happens even when handle threw; a failed record is
            // only logged. The commit covers the positions of the whole last poll.
            consumer.commitAsync();
        }

    }

    public abstract String getTopic();


    /**
     * 业务处理方法
     *
     * @param record 消息记录
     */
    public abstract void handle(ConsumerRecord<String, String> record);


}
