/*
 * Runs the ADSL dial-up authentication request and parses its XML reply. The constructor passes
 * the handler, link, parameters and type to NetRequestThread. It then registers an AuthListener
 * bound to this thread, which calls parseReply on a successful response. parseReply reads the
 * first child of the root element and copies ResponseCode, LogoffURL and ReplyMessage into a map
 * under status_code, url and reply.
 */
package io.cynoto.portal.auth;

import io.cynoto.ui.activity.netconnector.NetWorkHandler;
import io.cynoto.widget.base.NetRequestThread;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 进行ADSL拨号认证的线程
 */
public class AuthThread extends NetRequestThread {

    public AuthThread(NetWorkHandler netWorkHandler, String link, HashMap<String, String> paramsMap, int type){
        super(netWorkHandler,link,paramsMap,type);
        // The listener keeps a reference back to this thread so it can read the link and
        // parameters and reach the handler.
        AuthListener listener = new AuthListener(this);

        setOnThreadListener(listener);
    }

    /**
     * 解析返回结果并返回数据
     */
    public HashMap<String, String> parseReply(String result){
        // Always returns a map, never null; null, empty or unparsable input gives an empty map.
        HashMap<String, String> reply = new HashMap<String, String>();
        if(result != null && !result.equals("")) {

            SAXBuilder builder = new SAXBuilder();
            //不加载外部实体
            builder.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    // Every external entity resolves to an empty stream, so a DOCTYPE reference
                    // contributes no content from outside the string.
                    return new InputSource(new StringReader(""));
                }
            });
            StringReader xmlReader = new StringReader(result);

            try {
                Document doc = builder.build(xmlReader);
                Element rootElement = doc.getRootElement();
                @SuppressWarnings("unchecked")
                List<Element> authenticationReplyList = rootElement.getChildren();
                if(authenticationReplyList != null && authenticationReplyList.size() > 0) {
                    // Only the first child of the root is examined, and the root's own name is not
                    // checked; for example <r><AuthenticationReply>…</AuthenticationReply></r>
                    // matches.
                    Element authenticationReplyElement = authenticationReplyList.get(0);
                    //判定是否没返回状态码，或者根本不是该接口返回
                    if(authenticationReplyElement.getName().equals("AuthenticationReply")) {
                        @SuppressWarnings("unchecked")
                        List<Element> replyElementList = authenticationReplyElement.getChildren();
                        if(replyElementList != null && replyElementList.size() > 0) {
                            // A repeated tag overwrites the earlier value, and tags with other
                            // names are ignored.
                            for(Element replyElement : replyElementList){
                                if(replyElement.getName().equals("ResponseCode")) {
                                    reply.put("status_code", replyElement.getValue());
                                }else if(replyElement.getName().equals("LogoffURL")){
                                    reply.put("url", replyElement.getValue());
                                }else if(replyElement.getName().equals("ReplyMessage")){
                                    reply.put("reply", replyElement.getValue());
                                }
                            }
                        }
                    }
                }
            } catch (JDOMException e) {
                // A parse error is printed, and the map is returned as filled so far, which is
                // empty when build fails.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return reply;
    }

}
