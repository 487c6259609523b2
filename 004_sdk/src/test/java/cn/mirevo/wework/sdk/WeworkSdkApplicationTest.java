package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Collections;
import java.util.Map;

import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.AdminClientConfig;
import org.apache.kafka.clients.admin.ConsumerGroupDescription;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

class WeworkSdkApplicationTest extends PipelineTestSupport {

    @Value("${spring.kafka.consumer.group-id}")
    private String groupId;

    @Test
    void startsAndSubscribesThePartitionConsumerToItsTopic() throws Exception {
        try (AdminClient admin = AdminClient.create(
            Map.of(AdminClientConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServers))) {
            boolean assigned = false;
            for (int i = 0; i < 60 && !assigned; i++) {
                ConsumerGroupDescription group = admin.describeConsumerGroups(Collections.singleton(groupId))
                    .all().get().get(groupId);
                assigned = group.members().stream().anyMatch(member -> member.assignment().topicPartitions()
                    .stream().anyMatch(tp -> tp.topic().equals(partitionTopic)));
                Thread.sleep(500);
            }
            assertThat(assigned).isTrue();
        }
    }
}
