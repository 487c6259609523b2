-- Tables of the program (MariaDB). Applied by scripts/services.sh; every statement is idempotent.

CREATE TABLE IF NOT EXISTS wework_api_log (
    id              BIGINT AUTO_INCREMENT PRIMARY KEY,
    request_id      VARCHAR(64)  NOT NULL,
    corp_id         VARCHAR(64),
    wework_user_id  VARCHAR(64),
    contact_id      VARCHAR(64),
    `function`      VARCHAR(255) NOT NULL,
    priority        INT          DEFAULT 0,
    status          INT          DEFAULT 0,
    request_json    MEDIUMTEXT,
    response_json   MEDIUMTEXT,
    error_code      VARCHAR(32),
    exception       VARCHAR(255),
    try_num         INT          NOT NULL DEFAULT 0,
    invoke_time     DATETIME(3),
    time_consume    INT,
    instance_ip     VARCHAR(64),
    host_ip         VARCHAR(64),
    create_time     DATETIME(3),
    update_time     DATETIME(3),
    max_retry_count INT          NOT NULL DEFAULT 1,
    lock_ms         INT,
    lock_key        VARCHAR(255),
    UNIQUE KEY uk_request_id (request_id)
);

CREATE TABLE IF NOT EXISTS corp_customized_token (
    id                       BIGINT AUTO_INCREMENT PRIMARY KEY,
    num                      VARCHAR(64),
    biz_id                   BIGINT,
    corp_id                  VARCHAR(64) NOT NULL,
    auth_corp_id             VARCHAR(64),
    suite_id                 VARCHAR(64) NOT NULL,
    agent_id                 INT,
    permanent_code           VARCHAR(512),
    access_token             VARCHAR(512),
    expire_time              DATETIME(3),
    jsapi_ticket             VARCHAR(512),
    jsapi_ticket_expire_time DATETIME(3),
    agent_ticket             VARCHAR(512),
    agent_ticket_expire_time DATETIME(3),
    token                    VARCHAR(128),
    aes_key                  VARCHAR(128),
    state                    VARCHAR(64),
    dev_status               INT,
    is_auth                  INT NOT NULL DEFAULT 0,
    auth_time                DATETIME(3),
    deauth_time              DATETIME(3),
    create_time              DATETIME(3),
    update_time              DATETIME(3),
    UNIQUE KEY uk_corp_suite (corp_id, suite_id)
);

CREATE TABLE IF NOT EXISTS platform_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_id VARCHAR(64) NOT NULL,
    verify_ticket VARCHAR(512),
    access_token VARCHAR(512),
    token_expire_time DATETIME,
    jsapi_ticket VARCHAR(512),
    jsapi_ticket_expire_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_app_id (app_id)
);

CREATE TABLE IF NOT EXISTS official_account (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_id VARCHAR(64) NOT NULL,
    auth_status INT NOT NULL DEFAULT 1,
    access_token VARCHAR(512),
    refresh_token VARCHAR(512),
    token_expire_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_app_id (app_id)
);

CREATE TABLE IF NOT EXISTS official_account_fans_token (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_id VARCHAR(64) NOT NULL,
    open_id VARCHAR(128) NOT NULL,
    access_token VARCHAR(512),
    refresh_token VARCHAR(512),
    token_expire_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_app_open_id (app_id, open_id)
);

CREATE TABLE IF NOT EXISTS business_customer (
    id      BIGINT AUTO_INCREMENT PRIMARY KEY,
    corp_id VARCHAR(64) NOT NULL,
    UNIQUE KEY uk_corp_id (corp_id)
);

CREATE TABLE IF NOT EXISTS wework_contact_relation (
    id             BIGINT AUTO_INCREMENT PRIMARY KEY,
    biz_id         BIGINT,
    corp_id        VARCHAR(64) NOT NULL,
    wework_user_id VARCHAR(64) NOT NULL,
    contact_id     VARCHAR(64) NOT NULL,
    remark         VARCHAR(255),
    description    VARCHAR(255),
    create_time    DATETIME(3),
    update_time    DATETIME(3),
    UNIQUE KEY uk_relation (corp_id, wework_user_id, contact_id)
);

CREATE TABLE IF NOT EXISTS wework_contact_tag (
    id             BIGINT AUTO_INCREMENT PRIMARY KEY,
    num            VARCHAR(64),
    biz_id         BIGINT,
    corp_id        VARCHAR(64) NOT NULL,
    wework_user_id VARCHAR(64) NOT NULL,
    contact_id     VARCHAR(64) NOT NULL,
    tag_id         VARCHAR(64) NOT NULL,
    type           INT,
    is_deleted     INT NOT NULL DEFAULT 0,
    create_by      BIGINT,
    create_time    DATETIME(3),
    update_by      BIGINT,
    update_time    DATETIME(3),
    KEY idx_contact (corp_id, wework_user_id, contact_id)
);

CREATE TABLE IF NOT EXISTS wework_contact_mobile (
    id             BIGINT AUTO_INCREMENT PRIMARY KEY,
    num            VARCHAR(64),
    biz_id         BIGINT,
    corp_id        VARCHAR(64) NOT NULL,
    wework_user_id VARCHAR(64) NOT NULL,
    contact_id     VARCHAR(64) NOT NULL,
    remark_mobile  VARCHAR(32) NOT NULL,
    is_deleted     INT NOT NULL DEFAULT 0,
    create_by      BIGINT,
    create_time    DATETIME(3),
    update_by      BIGINT,
    update_time    DATETIME(3),
    KEY idx_contact (corp_id, wework_user_id, contact_id)
);

CREATE TABLE IF NOT EXISTS qyapi_provider_token (
    id              BIGINT AUTO_INCREMENT PRIMARY KEY,
    corp_id         VARCHAR(64) NOT NULL,
    provider_secret VARCHAR(256),
    access_token    VARCHAR(512),
    expire_time     DATETIME(3),
    token           VARCHAR(128),
    aes_key         VARCHAR(128),
    create_time     DATETIME(3),
    update_time     DATETIME(3),
    UNIQUE KEY uk_corp_id (corp_id)
);

CREATE TABLE IF NOT EXISTS qyapi_suite_token (
    id                       BIGINT AUTO_INCREMENT PRIMARY KEY,
    suite_id                 VARCHAR(64) NOT NULL,
    suite_secret             VARCHAR(256),
    suite_ticket             VARCHAR(512),
    suite_ticket_update_time DATETIME(3),
    access_token             VARCHAR(512),
    access_token_expire_time DATETIME(3),
    token                    VARCHAR(128),
    aes_key                  VARCHAR(128),
    create_time              DATETIME(3),
    update_time              DATETIME(3),
    UNIQUE KEY uk_suite_id (suite_id)
);
