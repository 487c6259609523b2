/*
 * Creates, updates, deletes and lists departments through remote endpoints whose URL templates
 * come from qyapi.department.* properties. Create and update send the Department object itself as
 * a JSON POST body. Delete and the two list calls use GET and carry their arguments in the URL.
 * Every method puts the access token into {0} with MessageFormat, sends through the shared
 * weworkRestTemplate and passes the body to WeworkException.isSuccess before reading from it.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.annotation.GenNullable;
import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.contact.department.Department;
import cn.mirevo.wework.sdk.entity.contact.department.DepartmentList;
import cn.mirevo.wework.sdk.entity.contact.department.DepartmentSimpleList;
import cn.mirevo.wework.sdk.entity.contact.department.IdResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;
import java.util.List;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 部门管理
 *
 */
@Component
public class DepartmentApi {

    /**
     * The qualifier picks the weworkRestTemplate bean by name.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Each template needs {0} for the token; the delete template also needs {1} for the department
     * id.
     */
    @Value("${qyapi.department.create}")
    private String createDepartmentUrl;
    @Value("${qyapi.department.update}")
    private String updateDepartmentUrl;
    @Value("${qyapi.department.delete}")
    private String delDepartmentUrl;
    @Value("${qyapi.department.list}")
    private String listDepartmentUrl;
    @Value("${qyapi.department.simplelist}")
    private String simpleListDepartmentUrl;

    /**
     * 创建部门
     * @param accessToken
     * @param department
     * @return
     * @throws WeworkException
     */
    public Integer create(@NonNull String accessToken, @NonNull Department department) throws WeworkException {
        String url = MessageFormat.format(createDepartmentUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<Department> httpEntity = new HttpEntity<>(department, headers);
        // The created department's id is read from IdResp after the success check.
        ResponseEntity<IdResp> forEntity = restTemplate.postForEntity(url, httpEntity, IdResp.class);
        IdResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result.getId();
    }

    /**
     * 更新部门
     * @param accessToken
     * @param department (需要有id)
     * @throws WeworkException
     */
    public void update(@NonNull String accessToken, @NonNull Department department) throws WeworkException {
        // The Department must already carry its id, because the object is sent whole and the URL
        // holds only the token.
        String url = MessageFormat.format(updateDepartmentUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<Department> httpEntity = new HttpEntity<>(department, headers);
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }

    /**
     * 删除部门
     * @param accessToken
     * @param id
     * @throws WeworkException
     */
    public void delete(@NonNull String accessToken, @NonNull Integer id) throws WeworkException {
        // The id is turned into a String first because MessageFormat formats an Integer with
        // locale grouping. For example, 1234 would become "1,234" in the URL, while String.valueOf
        // gives "1234".
        String url = MessageFormat.format(delDepartmentUrl, accessToken, String.valueOf(id));
        ResponseEntity<ErrorCode> forEntity = restTemplate.getForEntity(url, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }

    /**
     * 列出下属部门
     * @param accessToken
     * @param id (若不传则列出所有下属部门)
     * @return
     * @throws WeworkException
     */
    public List<Department> list(@NonNull String accessToken, @GenNullable Integer id) throws WeworkException {
        String url = MessageFormat.format(listDepartmentUrl, accessToken);
        // A null, zero or negative id adds no parameter, which lists every department. For
        // example, id 5 appends "&id=5". The leading & relies on the formatted template already
        // having a query string.
        if (id != null && id >= 1) {
            // Plain string concatenation is used here, so MessageFormat's number grouping never
            // touches the id.
            url += ("&id=" + id);
        }
        ResponseEntity<DepartmentList> forEntity = restTemplate.getForEntity(url, DepartmentList.class);
        DepartmentList result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result.getDepartmentList();
    }

    /**
     * 获取子部门id列表
     * @param accessToken
     * @param id (若不传则获取全量组织架构)
     * @return
     * @throws WeworkException
     */
    public List<Department> simpleList(@NonNull String accessToken, @GenNullable Integer id) throws WeworkException {
        String url = MessageFormat.format(simpleListDepartmentUrl, accessToken);
        // This follows the same rule as list: an id below 1 or a null id requests the whole
        // structure.
        if (id != null && id >= 1) {
            url += ("&id=" + id);
        }
        ResponseEntity<DepartmentSimpleList> forEntity = restTemplate.getForEntity(url, DepartmentSimpleList.class);
        DepartmentSimpleList result = forEntity.getBody();
        WeworkException.isSuccess(result);
        // The returned list is typed as Department even though it comes from the simple-list
        // response.
        return result.getDepartmentList();
    }
}
