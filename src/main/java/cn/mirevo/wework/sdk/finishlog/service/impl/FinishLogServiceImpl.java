/*
 * Writes finished API call log records to an Elasticsearch index named by configuration. Each
 * record becomes a map with a short function name and an indexing timestamp added, stored with its
 * requestId as document id. Single saves are sent asynchronously and report only through a
 * listener. Batch saves block on one bulk request and log each item that failed.
 */
package cn.mirevo.wework.sdk.finishlog.service.impl;

import cn.mirevo.wework.sdk.common.utils.JacksonUtil;
import cn.mirevo.wework.sdk.finishlog.dto.WeworkApiLogFinishDto;
import cn.mirevo.wework.sdk.finishlog.service.FinishLogService;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.elasticsearch.action.ActionListener;
import org.elasticsearch.action.bulk.BulkItemResponse;
import org.elasticsearch.action.bulk.BulkRequest;
import org.elasticsearch.action.bulk.BulkResponse;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.index.IndexResponse;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.xcontent.XContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FinishLogServiceImpl implements FinishLogService {

    private static final Logger log = LoggerFactory.getLogger(FinishLogServiceImpl.class);

    @Autowired
    private RestHighLevelClient restHighLevelClient;

    /**
     * The index name comes from scrm.elasticsearch.finishLogIndex and has no default, so the
     * property must be set.
     */
    @Value("${scrm.elasticsearch.finishLogIndex}")
    private String index;

    /**
     * Returns before the write completes, and the outcome only reaches the log through the
     * listener, so the caller gets no error back.
     */
    @Override
    public void saveFinishLog(WeworkApiLogFinishDto params) {
        try {
            IndexRequest indexRequest = newIndexRequest(params);

            restHighLevelClient.indexAsync(indexRequest, RequestOptions.DEFAULT, new ActionListener<IndexResponse>() {
                @Override
                public void onResponse(IndexResponse indexResponse) {
                    log.info("insert success:{}", params);
                }

                @Override
                public void onFailure(Exception e) {
                    log.error("insert failed:{}", params, e);
                }
            });
        } catch (IOException e) {
            // This catch covers building the request; failures while sending arrive in onFailure
            // instead.
            log.error("保存日志失败, params={}", params, e);
        }
    }

    @Override
    public void batchSaveFinishLog(List<WeworkApiLogFinishDto> list) {
        BulkRequest bulkRequest = new BulkRequest();
        // A record that fails to convert is logged and left out, and the bulk request still
        // carries the rest.
        for (WeworkApiLogFinishDto it : list) {
            try {
                bulkRequest.add(newIndexRequest(it));
            } catch (IOException e) {
                log.error("保存日志失败, params={}", it, e);
            }
        }

        try {
            // Blocks until the cluster answers; the overall status does not show single failed
            // items, which the loop below logs.
            BulkResponse bulkResponse = restHighLevelClient.bulk(bulkRequest, RequestOptions.DEFAULT);
            log.info("bulk response:{}", bulkResponse.status());
            for (BulkItemResponse response : bulkResponse) {
                if (response.getFailureMessage() != null) {
                    log.warn("response.id:{}, error:{}", response.getId(), response.getFailureMessage());
                }
            }
        } catch (IOException e) {
            log.error("batch save finish log error: ", e);
        }
    }

    /**
     * Keeps the last two dot-separated segments: "com.x.Bar.run" gives "Bar.run", while "Bar.run",
     * ".run" and "a..run" all give "run". Blank input, including null, and a name without a dot
     * are returned unchanged.
     */
    private static String simpleName(String function) {
        if (StringUtils.isBlank(function)) {
            return function;
        }
        int lastDot = function.lastIndexOf('.');
        if (lastDot < 0) {
            return function;
        }
        if (lastDot == 0) {
            return function.substring(lastDot + 1);
        }
        int prevDot = function.lastIndexOf('.', lastDot - 1);
        if (prevDot < 0) {
            return function.substring(lastDot + 1);
        }
        if (prevDot == lastDot - 1) {
            return function.substring(lastDot + 1);
        }
        return function.substring(prevDot + 1);
    }

    private IndexRequest newIndexRequest(WeworkApiLogFinishDto params) throws IOException {
        Map<String, Object> map = JacksonUtil.toMap(params);
        map.put("simpleName", simpleName(params.getFunction()));
        // The timestamp is taken when the request is built, not when the logged call ran, and
        // replaces any same-named key from the record.
        map.put("timestamp", System.currentTimeMillis());
        // With requestId as document id, saving the same request again replaces the earlier
        // document instead of adding a second one.
        IndexRequest indexRequest = new IndexRequest(index, "doc", params.getRequestId());
        indexRequest.source(map, XContentType.JSON);
        return indexRequest;
    }
}
