package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.CategoryItem;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * 类目
 */
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
public class CategoryResp extends ErrorCode {
    /**
     * 案例：
     * {
     *     "cat_list":
     *     [
     *         {
     *             "cat_id":12201,
     *             "cat_name":"大家电"
     *         },
     *         {
     *             "cat_id":12209,
     *             "cat_name":"厨卫大电"
     *         },
     *         {
     *             "cat_id":12210,
     *             "cat_name":"生活电器"
     *         }
     *     ]
     * }
     */
    @JsonProperty("cat_list")
    private List<CategoryItem> catList;
}
