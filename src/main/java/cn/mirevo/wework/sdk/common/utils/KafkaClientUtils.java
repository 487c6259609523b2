/*
 * Creates Kafka consumers and sends messages using the Spring Boot spring.kafka properties, with
 * string keys and values. One producer is created lazily on the first send, shared by later sends,
 * and closed when the bean is destroyed.
 */
package cn.mirevo.wework.sdk.common.utils;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.kafka.KafkaProperties;
import org.springframework.stereotype.Component;

import javax.annotation.PreDestroy;

/**
 * Kafka 客户端：按 spring.kafka 配置创建消费者，发送消息
 */
@Component
public class KafkaClientUtils {

    @Autowired
    private KafkaProperties kafkaProperties;

    private Producer<String, String> producer;

    /**
     * 创建消费者
     */
    public Consumer<String, String> buildConsumer() {
        // Each call returns a new consumer that the caller owns and must close.
        return new KafkaConsumer<>(kafkaProperties.buildConsumerProperties(), new StringDeserializer(),
            new StringDeserializer());
    }

    /**
     * 发送消息
     */
    public synchronized void sendMessage(String topic, String key, String value) {
        // Creating the producer inside the synchronized method means only one is ever built, even
        // when threads send concurrently.
        if (producer == null) {
            producer = new KafkaProducer<>(kafkaProperties.buildProducerProperties(), new StringSerializer(),
                new StringSerializer());
        }
        // The send is not awaited here, so failures are not reported to the caller of this method.
        producer.send(new ProducerRecord<>(topic, key, value));
    }

    @PreDestroy
    public synchronized void close() {
        // Skipped when nothing was ever sent, since no producer exists then.
        if (producer != null) {
            producer.close();
        }
    }
}
