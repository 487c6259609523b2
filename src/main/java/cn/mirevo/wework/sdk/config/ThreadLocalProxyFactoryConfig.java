/*
 * Creates the request factory bean and installs it into the "weworkRestTemplate" RestTemplate, so
 * that template's calls use the proxy from the current thread's context and sixty-second timeouts.
 */
package cn.mirevo.wework.sdk.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class ThreadLocalProxyFactoryConfig {

    private static final Logger logger = LoggerFactory.getLogger(ThreadLocalProxyFactoryConfig.class);
    @Bean
    public ThreadLocalProxySimpleRequestFactory getFactory(@Autowired @Qualifier("weworkRestTemplate") RestTemplate weworkRestTemplate) {
        logger.info("init thread local proxy factory");
        ThreadLocalProxySimpleRequestFactory factory = new ThreadLocalProxySimpleRequestFactory();
        // Both timeouts are in milliseconds, so 60000 means 60 seconds.
        factory.setConnectTimeout(60000);
        factory.setReadTimeout(60000);
        // The factory is installed as a side effect of building this bean.
        weworkRestTemplate.setRequestFactory(factory);
        return factory;
    }

}
