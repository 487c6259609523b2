/*
 * Drives the started application from outside, the way a remote caller would. `call` turns a
 * method call into a Dubbo `RpcInvocation` in JSON, stores it through `WeworkApiLogService` under
 * a fresh request id, and publishes that id on the partition topic. `awaitResponse` then polls the
 * response topic until an answer keyed by that id turns up. Answers are buffered in a static map
 * shared by every subclass instance, so an answer that arrives while another request is waiting is
 * kept until its own caller asks for it. `authorisedCorp` and `seed` prepare data before a call,
 * and `done` checks the log row's final status before decoding the body.
 */
package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;

import cn.mirevo.wework.sdk.common.utils.JacksonUtil;
import cn.mirevo.wework.sdk.common.utils.KafkaClientUtils;
import cn.mirevo.wework.sdk.dao.entity.CorpCustomizedToken;
import cn.mirevo.wework.sdk.dao.mapper.CorpCustomizedTokenMapper;
import cn.mirevo.wework.sdk.dao.mapper.WeworkApiLogMapper;
import cn.mirevo.wework.sdk.enums.ApiLogStatus;
import cn.mirevo.wework.sdk.finishlog.service.WeworkApiLogService;
import cn.mirevo.wework.sdk.response.ResponseBody;

import com.alibaba.dubbo.rpc.RpcInvocation;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.web.client.RestTemplate;

/**
 * Runs the program against the real services and the stand-ins, and calls a client the way a caller does:
 * a wework_api_log row, the request id on the partition topic, the answer read from the response topic.
 */
@SpringBootTest
@ActiveProfiles({"local", "test"})
public abstract class PipelineTestSupport {

    // Answers from the response topic, keyed by request id. The map is static and concurrent, so
    // records polled while waiting for one request stay available for another; each entry is
    // removed once its caller takes it.
    private static final Map<String, ResponseBody> RESPONSES = new ConcurrentHashMap<>();
    // Created on the first `awaitResponse` and kept for later calls. Its consumer group is random
    // and it starts from the earliest offset, so it also reads answers published before it
    // subscribed.
    private static Consumer<String, String> responseConsumer;

    @Autowired
    protected WeworkApiLogService weworkApiLogService;
    @Autowired
    protected KafkaClientUtils kafkaClientUtils;
    @Autowired
    protected CorpCustomizedTokenMapper corpCustomizedTokenMapper;
    @Autowired
    protected WeworkApiLogMapper weworkApiLogMapper;
    @Value("${kafka.topic.wework_sdk_api_partition}")
    protected String partitionTopic;
    @Value("${kafka.topic.wework_sdk_api_response}")
    protected String responseTopic;
    @Value("${spring.kafka.bootstrap-servers}")
    protected String bootstrapServers;
    @Value("${qyapi.customized.id}")
    protected String customizedId;
    @Value("${qyapi.host}")
    private String standInHost;

    /**
     * A corp that has authorised the customised app (its secret kept as permanent code), with no token yet.
     */
    protected String authorisedCorp() {
        // A random corp id keeps the token rows of separate tests apart.
        String corpId = "corp-" + UUID.randomUUID();
        corpCustomizedTokenMapper.insert(CorpCustomizedToken.builder().corpId(corpId).suiteId(customizedId)
            .permanentCode("secret-" + corpId).isAuth(1).build());
        return corpId;
    }

    /**
     * The call finished (status 2), and its answer read as type.
     */
    protected <T> T done(ResponseBody response, Class<T> type) {
        // The body is the assertion description, so a failed status check prints the answer the
        // pipeline produced.
        assertThat(weworkApiLogMapper.queryByRequestId(response.getRequestId()).getStatus())
            .as(response.getBody()).isEqualTo(ApiLogStatus.FINISH.getStatus());
        return JacksonUtil.str2Obj(response.getBody(), type);
    }

    /**
     * Keeps an item in the API stand-in for its owner (a corp or an app): one that the API itself cannot create.
     */
    protected void seed(String owner, String resource, Object id, Map<String, ?> item) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // Owner, resource and id are joined into the query unencoded, so they should hold only
        // characters that need no URL escaping.
        new RestTemplate().postForObject(standInHost + "/__test/put/" + resource + "?owner=" + owner + "&id=" + id,
            new HttpEntity<>(item, headers), String.class);
    }

    /**
     * Calls client.method(args) through the pipeline and waits for its answer on the response topic.
     */
    protected ResponseBody call(Class<?> client, String method, Class<?>[] types, Object... args) {
        // Uses a `maxRetryCount` of 1.
        return call(client, method, 1, types, args);
    }

    protected ResponseBody call(Class<?> client, String method, int maxRetryCount, Class<?>[] types,
                                Object... args) {
        String requestId = UUID.randomUUID().toString();
        // The invocation carries the method name, the parameter types and the arguments. The log
        // row stores it under the client class name plus the method as its interface key.
        String requestJson = JacksonUtil.obj2Str(new RpcInvocation(method, types, args));
        weworkApiLogService.saveLog(null, requestId, requestJson, client.getName() + "." + method, maxRetryCount);
        // The request id is both the message key and the message value. The row is saved first
        // because the message carries nothing but the id.
        kafkaClientUtils.sendMessage(partitionTopic, requestId, requestId);
        return awaitResponse(requestId);
    }

    // Synchronized because a `KafkaConsumer` must not be polled from several threads at once.
    protected synchronized ResponseBody awaitResponse(String requestId) {
        if (responseConsumer == null) {
            responseConsumer = new KafkaConsumer<>(Map.of(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServers,
                ConsumerConfig.GROUP_ID_CONFIG, "test-" + UUID.randomUUID(),
                ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest"), new StringDeserializer(),
                new StringDeserializer());
            responseConsumer.subscribe(Collections.singleton(responseTopic));
        }
        // Waits at most 60 seconds. Each poll can block up to 500 ms, so the deadline may be
        // passed by about one poll.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!RESPONSES.containsKey(requestId) && System.currentTimeMillis() < deadline) {
            for (ConsumerRecord<String, String> record : responseConsumer.poll(Duration.ofMillis(500))) {
                // Every record is stored whatever its key, so answers for other requests wait here
                // instead of being dropped.
                RESPONSES.put(record.key(), JacksonUtil.str2Obj(record.value(), ResponseBody.class));
            }
        }
        // Uses `remove` rather than `get`, so each answer is handed out once and the map does not
        // grow across tests.
        ResponseBody response = RESPONSES.remove(requestId);
        if (response == null) {
            throw new AssertionError("no response for request " + requestId);
        }
        return response;
    }
}
