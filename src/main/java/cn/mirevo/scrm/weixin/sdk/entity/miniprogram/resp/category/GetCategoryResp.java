/*
 * Response object mapping the categories, limit, quota and category_limit JSON members onto
 * fields; the hand-written getters and setters take the place of the ones Lombok @Data would
 * otherwise generate.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.category;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.category.GetCategoryDto;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;

@Data
public class GetCategoryResp extends ErrorCode {

    // 类目列表
    @JsonAlias("categories")
    private List<GetCategoryDto> categories;

    /**
     * limit, quota and categoryLimit are boxed Integers, so a member missing from the JSON stays
     * null instead of reading as zero.
     */
    @JsonAlias("limit")
    private Integer limit;

    @JsonAlias("quota")
    private Integer quota;

    /**
     * Input may use category_limit or categoryLimit, but output always uses the Java name
     * categoryLimit, because the alias does not rename the property.
     */
    @JsonAlias("category_limit")
    private Integer categoryLimit;

    public List<GetCategoryDto> getCategories() {
        return this.categories;
    }

    public Integer getLimit() {
        return this.limit;
    }

    public Integer getQuota() {
        return this.quota;
    }

    public Integer getCategoryLimit() {
        return this.categoryLimit;
    }

    @JsonAlias("categories")
    public void setCategories(final List<GetCategoryDto> categories) {
        this.categories = categories;
    }

    @JsonAlias("limit")
    public void setLimit(final Integer limit) {
        this.limit = limit;
    }

    @JsonAlias("quota")
    public void setQuota(final Integer quota) {
        this.quota = quota;
    }

    @JsonAlias("category_limit")
    public void setCategoryLimit(final Integer categoryLimit) {
        this.categoryLimit = categoryLimit;
    }
}
