/*
 * Keeps Spring's ApplicationContext in a static field, so that code outside Spring can look up a
 * bean from its interface and a name suffix.
 */
package cn.mirevo.wework.sdk.utils;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 持有 Spring 上下文，供非 Spring 管理的代码取 bean
 */
@Component
public class ApplicationContextUtils implements ApplicationContextAware {

    /**
     * This field is static and is set only when Spring creates this component, so getBean must not
     * be called before then; until that point the field is null.
     */
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    /**
     * 按接口取实现：bean 名为接口名（首字母小写）加后缀，如 UserClient + Impl = userClientImpl
     */
    public static <T> T getBean(Class<T> clazz, String suffix) {
        // Only the first letter is lowered, so WxShopAPI with the suffix Impl becomes
        // wxShopAPIImpl. Spring throws if no bean has that name or if the bean is not of the given
        // type.
        return context.getBean(StringUtils.uncapitalize(clazz.getSimpleName()) + suffix, clazz);
    }
}
