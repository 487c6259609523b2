/*
 * Spring Boot entry point. It scans components under both base packages, registers MyBatis mappers
 * from the listed packages, and defines two separate RestTemplate beans. Each API client picks one
 * of these beans by qualifier, so the two never share configuration.
 */
package cn.mirevo.wework.sdk;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

/**
 * 启动类：企业微信（WeCom）与微信（WeChat）接口服务
 */
@SpringBootApplication(scanBasePackages = {"cn.mirevo", "com.syrizo"})
@MapperScan({"cn.mirevo.wework.sdk.dao.mapper", "com.syrizo.scrm.dal.**.mapper"})
public class WeworkSdkApplication {

    // Starts the Spring context with the command-line arguments.
    public static void main(String[] args) {
        SpringApplication.run(WeworkSdkApplication.class, args);
    }

    /**
     * 企业微信接口调用，请求工厂由 ThreadLocalProxyFactoryConfig 设置
     */
    @Bean
    public RestTemplate weworkRestTemplate() {
        // Injected by the qualifier weworkRestTemplate, as the API classes below do. Because it is
        // a distinct instance, changing its request factory leaves the other bean untouched.
        return new RestTemplate();
    }

    /**
     * 微信接口调用
     */
    @Bean
    public RestTemplate restTemplate() {
        // Registered under the bean name restTemplate. It is independent of the enterprise bean,
        // so setup done on that bean does not reach it.
        return new RestTemplate();
    }
}
