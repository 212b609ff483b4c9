package com.talraria.melretor.service.tasks.message;

import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.util.MessageUpdateStatusParams;

/**
 * Task para enviar ao servidor PTT a atualização de status de uma mensagem.
 */
public class SendMessageUpdateStatusTask {

    public final String TAG = SendMessageUpdateStatusTask.class.getSimpleName();
    public final MelretorBackgroundService.MelretorBackgroundBinder binder;

    public SendMessageUpdateStatusTask(MelretorBackgroundService.MelretorBackgroundBinder binder) {
        this.binder = binder;
    }

    public final void sendRequest(MessageUpdateStatusParams params) {
        binder.sendMessageUpdateStatusRequest(params.getId(), params.getCallType(), params.getStatusValue(), params.getDestinationId());
    }

    /**
     * Método para enviar a atualização de status, de forma assíncrona, executado em uma thread de execução
     * esporádica, setado no TaskExecutorManager.
     */
    public void sendMessageUpdateStatus(MessageUpdateStatusParams params) {
        TaskExecutorManager.getSporadicExecutor().execute(() -> this.sendRequest(params));
    }
}
