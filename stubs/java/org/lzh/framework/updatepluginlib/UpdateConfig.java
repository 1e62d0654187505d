// Stand-in for the UpdatePlugin library's configuration: the check request and the response parser.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.CheckEntity;

public class UpdateConfig {
    CheckEntity entity;
    UpdateParser parser;

    public static UpdateConfig createConfig() { return new UpdateConfig(); }
    public UpdateConfig setCheckEntity(CheckEntity entity) { this.entity = entity; return this; }
    public UpdateConfig setUpdateParser(UpdateParser parser) { this.parser = parser; return this; }
}
