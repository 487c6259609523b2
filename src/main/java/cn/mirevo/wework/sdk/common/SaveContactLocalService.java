/*
 * Writes changes to an external contact into local tables: remark text, description and remark
 * phone numbers on the relation between a member and a contact, and the contact's tags.
 * saveContactRemark updates the relation row, then syncs the active remark mobiles through
 * saveRemarkMobiles inside the same transaction. saveContactTag resolves the business id for the
 * corp, deletes removed tags and inserts new ones. New rows get a number from IdGen and -1 as
 * creator and updater.
 */
package cn.mirevo.wework.sdk.common;

import cn.mirevo.wework.sdk.common.utils.IdGen;
import cn.mirevo.wework.sdk.dao.entity.BusinessCustomer;
import cn.mirevo.wework.sdk.dao.entity.WeworkContactMobile;
import cn.mirevo.wework.sdk.dao.entity.WeworkContactRelation;
import cn.mirevo.wework.sdk.dao.entity.WeworkContactTag;
import cn.mirevo.wework.sdk.dao.mapper.BusinessCustomerMapper;
import cn.mirevo.wework.sdk.dao.mapper.WeworkContactMobileMapper;
import cn.mirevo.wework.sdk.dao.mapper.WeworkContactRelationMapper;
import cn.mirevo.wework.sdk.dao.mapper.WeworkContactTagMapper;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactRemark;
import cn.mirevo.wework.sdk.entity.external.croptag.MarkTagParams;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SaveContactLocalService {
    private static final Logger log = LoggerFactory.getLogger(SaveContactLocalService.class);
    @Autowired
    private IdGen idGen;
    @Autowired
    private WeworkContactRelationMapper weworkContactRelationMapper;
    @Autowired
    private WeworkContactTagMapper weworkContactTagMapper;
    @Autowired
    private WeworkContactMobileMapper weworkContactMobileMapper;
    @Autowired
    private BusinessCustomerMapper businessCustomerMapper;


    @Transactional
    public void saveContactRemark(String corpId, ExternalContactRemark params) {
        // 保存备注信息
        String weworkUserId = params.getUserId();
        String contactId = params.getExternalUserId();
        // The row is found by corp, member and contact, and the code below reads it directly, so
        // the relation must already exist; its bizId is reused for the mobile rows.
        WeworkContactRelation exist = weworkContactRelationMapper.get(corpId, weworkUserId, contactId);
        log.info("params: {}, exist: {}", params, exist);

        boolean isUpdate = false;
        // A null remark or description means leave the field as it is, while an empty string is
        // non-null and does overwrite it. The row is written, with a fresh update time, only when
        // a field actually changed, so replaying the same event causes no write.
        if (Objects.nonNull(params.getRemark()) && !params.getRemark().equals(exist.getRemark())) {
            exist.setRemark(params.getRemark());
            isUpdate = true;
        }
        if (Objects.nonNull(params.getDescription()) && !params.getDescription().equals(exist.getDescription())) {
            exist.setDescription(params.getDescription());
            isUpdate = true;
        }
        log.info("isUpdate: {}", isUpdate);
        if (isUpdate) {
            exist.setUpdateTime(new Date());
            weworkContactRelationMapper.updateById(exist);
        }

        // A null mobile list leaves stored mobiles alone. An empty list is synced as the full set
        // and so deletes every active mobile. Duplicates in the list collapse into one entry in
        // the set.
        if (Objects.nonNull(params.getRemarkMobiles())) {
            Set<String> remarkMobiles =Sets.newHashSet(params.getRemarkMobiles());
            saveRemarkMobiles(exist.getBizId(), corpId, weworkUserId,contactId,remarkMobiles);
        }
    }

    @Transactional
    public void saveContactTag(String corpId, MarkTagParams params) {
        // Only the id column is selected, to get the business id for the corp; selectOne expects
        // at most one row per corp_id.
        BusinessCustomer businessCustomer = businessCustomerMapper.selectOne(new QueryWrapper<BusinessCustomer>()
                .eq("corp_id", corpId)
                .select("id"));
        Long bizId = businessCustomer.getId();
        String weworkUserId = params.getUserId();
        String contactId = params.getExternalUserId();
        List<String> addTagIds = params.getAddTagIds();
        List<String> removeTagIds = params.getRemoveTagIds();

        Long operatorId = -1L;
        // 存在的标签
        List<String> curTags = weworkContactTagMapper.queryWeworkTagIds(corpId, weworkUserId, contactId);
        List<WeworkContactTag> addTagList = Lists.newArrayList();
        for (String tagId : CollectionUtils.emptyIfNull(addTagIds)) {
            if (curTags.contains(tagId)) {
                continue;
            }
            WeworkContactTag tag = new WeworkContactTag();
            tag.setNum(idGen.getNum());
            tag.setBizId(bizId);
            tag.setCorpId(corpId);
            tag.setWeworkUserId(weworkUserId);
            tag.setContactId(contactId);
            tag.setTagId(tagId);
            tag.setType(1);
            tag.setCreateBy(operatorId);
            tag.setCreateTime(new Date());
            tag.setUpdateBy(operatorId);
            tag.setUpdateTime(new Date());
            addTagList.add(tag);

        }
        // Deletes run before inserts. For a tag in both lists: if it was already present, the add
        // was skipped and the delete removes it; if it was absent, the delete finds nothing and
        // the insert adds it.
        if (CollectionUtils.isNotEmpty(removeTagIds)) {
            weworkContactTagMapper.delTags(corpId, weworkUserId, contactId, removeTagIds, operatorId);
        }
        if (CollectionUtils.isNotEmpty(addTagList)) {
            weworkContactTagMapper.batchInsert(addTagList);
        }
    }

    /**
     * Diffs the requested mobiles against those stored with status 0, the ones the query treats as
     * active. Example: stored {a, b} and requested {b, c} give notChange {b}, addMobiles {c} and
     * delMobiles {a}, so c is inserted, a is deleted and b is untouched. The Guava results are
     * live views over the two input sets, which are not changed while they are iterated.
     */
    private void saveRemarkMobiles(Long bizId, String corpId, String weworkUserId, String contactId, Set<String> remarkMobiles) {
        // 根据备注表查询处于正常的手机号，差集计算得到需要新增和删除的手机号。
        Set<String> originMobiles = weworkContactMobileMapper.queryRemarkMobiles(corpId, weworkUserId, contactId, 0);
        Set<String> notChange = Sets.intersection(remarkMobiles, originMobiles);
        Set<String> addMobiles = Sets.difference(remarkMobiles, notChange);
        Set<String> delMobiles = Sets.difference(originMobiles, notChange);

        Date curDate = new Date();
        List<WeworkContactMobile> addContactMobiles = Lists.newArrayList();
        for (String mobile : addMobiles) {
            WeworkContactMobile contactMobile = new WeworkContactMobile();
            // Each inserted row gets its own number from IdGen, and all rows of one call share a
            // single timestamp.
            contactMobile.setNum(idGen.getNum());
            contactMobile.setBizId(bizId);
            contactMobile.setCorpId(corpId);
            contactMobile.setWeworkUserId(weworkUserId);
            contactMobile.setContactId(contactId);
            contactMobile.setRemarkMobile(mobile);
            contactMobile.setCreateBy(-1L);
            contactMobile.setUpdateBy(-1L);
            contactMobile.setCreateTime(curDate);
            contactMobile.setUpdateTime(curDate);
            addContactMobiles.add(contactMobile);
        }
        if (CollectionUtils.isNotEmpty(addContactMobiles)) {
            weworkContactMobileMapper.batchInsert(addContactMobiles);
        }
        if (CollectionUtils.isNotEmpty(delMobiles)) {
            weworkContactMobileMapper.delByMobiles(corpId, weworkUserId, contactId, delMobiles);
        }
    }


}
