/*
 * Loads WeworkUrl.properties from the classpath into the Spring environment; the class itself
 * declares no members.
 */
package cn.mirevo.wework.sdk.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@Configuration
@PropertySource(value = "classpath:WeworkUrl.properties")
public class WeworkUrlConfig {

}
